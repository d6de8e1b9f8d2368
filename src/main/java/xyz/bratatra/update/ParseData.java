/*
 * Converts a raw response string into an UpdateEntity.
 */
package xyz.bratatra.update;

import xyz.bratatra.update.bean.UpdateEntity;

public interface ParseData {
    UpdateEntity parse(String t);
}
