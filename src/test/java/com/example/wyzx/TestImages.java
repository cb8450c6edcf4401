package com.example.wyzx;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Map;

/**
 * A real small image file, as a camera, an album or a crop would leave it; and FileProvider's
 * roots forgotten between tests (it keeps them in a static, but each test has its own storage).
 */
public final class TestImages {
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR4nGM4gwMwDC0JAMg9mQEkEhIxAAAAAElFTkSuQmCC");

    private TestImages() {
    }

    /** Call in @Before of a test that takes a photo (ChoiceDialog's FileProvider Uri). */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static File write(File f) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), PNG);
        return f;
    }
}
