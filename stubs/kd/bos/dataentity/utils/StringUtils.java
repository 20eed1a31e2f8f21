/*
 * Stand-in for the platform's StringUtils, on commons-lang3's (isBlank).
 */
package kd.bos.dataentity.utils;

public class StringUtils extends org.apache.commons.lang3.StringUtils {
}
