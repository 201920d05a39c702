/*
 * Stores a label, an owner and a list of AES_KEY entries, which addKey appends and findKey
 * searches.
 */
package com.galneto.lib.classes;

import java.util.ArrayList;

public class Message {

    // Attributes
    // -----------------------------------------------------------------------------------------
    public String label;
    public String owner;
    public ArrayList keys = new ArrayList();

    public final void addKey(AES_KEY key) {
        keys.add(key);
    }

    /**
     * An empty prefix returns the first key and throws on an empty list. Otherwise it returns the
     * first key whose keyPrefix contains the argument, or null if none does.
     */
    public final AES_KEY findKey(String keyPrefix) {

        // Default
        if(keyPrefix.equals("")) {

            return (AES_KEY)keys.get(0);

        } else {

            // Search
            for (Object value : keys) {

                // Test
                AES_KEY key = (AES_KEY)value;
                if(key.keyPrefix.contains(keyPrefix)) {
                    return key;
                }
            }
        }

        return null;
    }

    // Accesseurs
    // -----------------------------------------------------------------------------------------
    public final String getOwner() {
        return owner;
    }
    public final void setOwner(String owner) {
        this.owner = owner;
    }
}
