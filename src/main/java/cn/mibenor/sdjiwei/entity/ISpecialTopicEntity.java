/*
 * Read-only view of a special topic: thumbnail, title and topic id.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;

public interface ISpecialTopicEntity extends Serializable{
    String getThumbImg();

    String getTitle();

    String getTopicsId();
}
