/*
 * Serializable record whose string fields start as empty strings rather than null. The transient
 * guige travels through the custom writeObject and readObject pair, which must stay in step.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fjsc_TuijianData implements Serializable {
    public  String id = "",shangjia_id="", logo ="", name="",
            buy_count  = "", price = "";
    public ArrayList<HashMap<String,String>> newgoodguige = new ArrayList<>();//商品规格
    public transient JSONObject guige ;//商品规格 (JSONObject is not Serializable: it goes as its JSON text)

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(guige == null ? null : guige.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the JSON text from the same position writeObject wrote it, after the default
        // fields; a null written for a null guige comes back as null, and text such as {"a":1} is
        // parsed into a new JSONObject.
        String json = (String) in.readObject();
        try {
            guige = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Malformed text surfaces as InvalidObjectException, so deserialization fails instead
            // of leaving guige unset without notice.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
