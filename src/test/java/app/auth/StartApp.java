/*
 * Runs the app from the calls system property. words splits the text, and start creates one
 * DartSide and walks the words in order. Each word is treated as a call, a SIM removal or an NFC
 * tag, and every event and reply is printed. A JSON word serves only as the arguments of the call
 * just before it. A call that throws or gets no reply is reported, and the run goes on.
 */
package app.auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the app and makes the calls in the "calls" property in order.
 * Words: "channel.method", optionally followed by a JSON object of arguments; "deny" (anywhere)
 * starts the app without granting its permissions; "nosim" takes the SIM card out; "nfc:HEX" hands
 * the app an NFC tag with that id.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // When the property is unset there are no words, so the app just starts and the run ends.
        List<String> words = words(System.getProperty("calls", ""));
        DartSide app = new DartSide(!words.contains("deny"), System.out::println);
        System.out.println("MainActivity started");
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            // A JSON word is used by the call before it. A JSON word with no call before it is
            // skipped.
            if (word.equals("deny") || word.startsWith("{")) {
                continue;
            } else if (word.equals("nosim")) {
                app.removeSim();
            } else if (word.startsWith("nfc:")) {
                String hex = word.substring(4);
                // Two hex digits make one byte, so nfc:04A17F gives 0x04, 0xA1, 0x7F. An odd
                // trailing digit is dropped, and a non-hex digit throws NumberFormatException out
                // of the whole run.
                byte[] id = new byte[hex.length() / 2];
                for (int b = 0; b < id.length; b++) {
                    id[b] = (byte) Integer.parseInt(hex.substring(2 * b, 2 * b + 2), 16);
                }
                app.tag(id);
            } else {
                // The arguments are an empty map, not null, when no JSON word follows.
                Map<String, Object> arguments = new HashMap<>();
                if (i + 1 < words.size() && words.get(i + 1).startsWith("{")) {
                    JSONObject json = new JSONObject(words.get(i + 1));
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        // JSON null becomes Java null. Other values keep their org.json types, so
                        // numbers arrive as Integer or Double and nested objects as JSONObject.
                        arguments.put(key, json.isNull(key) ? null : json.get(key));
                    }
                }
                try {
                    if (app.call(word, arguments) == null) {
                        System.out.println(word + " -> (no reply)");
                    }
                } catch (RuntimeException e) {
                    System.out.println(word + " -> threw " + e);
                }
            }
        }
    }

    /** Splits at white space, keeping each {...} whole. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            if (Character.isWhitespace(text.charAt(i))) {
                i++;
                continue;
            }
            int end = i;
            int depth = 0;
            boolean quoted = false;
            // A word ends at white space only at brace depth 0, so {"a": 1} stays one word. Braces
            // inside quotes are not counted.
            while (end < text.length() && (depth > 0 || !Character.isWhitespace(text.charAt(end)))) {
                char c = text.charAt(end++);
                if (quoted) {
                    if (c == '\\') {
                        // Skips the escaped character so that \" does not end the quoted part.
                        end++;
                    } else if (c == '"') {
                        quoted = false;
                    }
                } else if (c == '"') {
                    quoted = true;
                } else if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    // An unmatched { makes the word run to the end of the text. An unmatched }
                    // makes depth negative, and the word then ends at the next white space.
                    depth--;
                }
            }
            words.add(text.substring(i, end));
            i = end;
        }
        return words;
    }
}
