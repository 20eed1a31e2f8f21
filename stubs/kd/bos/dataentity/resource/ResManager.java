/*
 * Stand-in for the platform's ResManager: the given text with {0}, {1}… filled, not translated.
 */
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

public class ResManager {

    public static String loadKDString(String text, String resourceId, String project, Object... args) {
        return MessageFormat.format(text, args);
    }
}
