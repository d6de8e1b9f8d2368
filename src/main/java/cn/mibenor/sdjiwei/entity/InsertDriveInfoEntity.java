package cn.mibenor.sdjiwei.entity;

/**
 * The answer to a device registration; only its code is read.
 */
public class InsertDriveInfoEntity {
}
