/*
 * Field captions from a bill's metadata: the resource bundle named after its entity number.
 */
package kd.mmc.fmm.common.util;

import java.util.ResourceBundle;

public class CaptionUtils {

    public static String getFieldCaption(String entityType, String fieldKey) {
        return ResourceBundle.getBundle(entityType).getString(fieldKey);
    }
}
