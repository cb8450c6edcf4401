package com.example.wyzx;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;

/** A real small image file, as a camera, an album or a crop would leave it. */
public final class TestImages {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gwMwDC0JAMg9mQEkEhIxAAAAAElFTkSuQmCC");

    private TestImages() {
    }

    public static File write(File f) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), PNG);
        return f;
    }
}
