/*
 * Empty class: it declares no fields, constructors or methods of its own.
 */
package cn.mibenor.sdjiwei.entity.article;

public class BaseArticleEntity {
}
