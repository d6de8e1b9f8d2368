/*
 * Receives a boolean update state together with its UpdateEntity.
 */
package xyz.bratatra.update.listener;

import xyz.bratatra.update.bean.UpdateEntity;

public interface UpdateListener {
    public void Update(boolean updstate, UpdateEntity updateInfo);
}
