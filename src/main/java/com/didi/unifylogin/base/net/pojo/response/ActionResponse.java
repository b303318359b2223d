package com.didi.unifylogin.base.net.pojo.response;

/**
 * The passport's answer to the request of the same name.
 */
public class ActionResponse extends BaseResponse {
    public java.util.List<Action> actions;

    /** One step the passport asks for after the login (set a password, fill in a name...). */
    public static class Action implements java.io.Serializable {
        public String action;
        public boolean skip;
        public String title;
        public String subTitle;
        /** The action's page settings as the passport sends them (a certification's page address and texts). */
        @com.google.gson.annotations.JsonAdapter(JsonObjectAdapter.class)
        public org.json.JSONObject config;

        /** The fields written by default; the page settings are written as their JSON text. */
        private static final java.io.ObjectStreamField[] serialPersistentFields = {
                new java.io.ObjectStreamField("action", String.class),
                new java.io.ObjectStreamField("skip", boolean.class),
                new java.io.ObjectStreamField("title", String.class),
                new java.io.ObjectStreamField("subTitle", String.class)
        };

        private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
            out.defaultWriteObject();
            out.writeObject(config == null ? null : config.toString());
        }

        private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
            in.defaultReadObject();
            String text = (String) in.readObject();
            try {
                config = text == null ? null : new org.json.JSONObject(text);
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        }
    }

    /** Reads a JSON object of the answer into an org.json object. */
    public static class JsonObjectAdapter extends com.google.gson.TypeAdapter<org.json.JSONObject> {
        @Override
        public void write(com.google.gson.stream.JsonWriter out, org.json.JSONObject value) throws java.io.IOException {
            out.jsonValue(value == null ? null : value.toString());
        }

        @Override
        public org.json.JSONObject read(com.google.gson.stream.JsonReader in) throws java.io.IOException {
            com.google.gson.JsonElement element = com.google.gson.JsonParser.parseReader(in);
            try {
                return element.isJsonObject() ? new org.json.JSONObject(element.toString()) : null;
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
        }
    }
}
