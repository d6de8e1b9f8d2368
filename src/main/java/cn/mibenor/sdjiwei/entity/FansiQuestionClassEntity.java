/*
 * Pairs a question class's id with its display name. The no-argument constructor leaves both null,
 * and the two-argument one sets both without checking either value.
 */
package cn.mibenor.sdjiwei.entity;

/**
 * A class of question that a report can be filed under.
 */
public class FansiQuestionClassEntity {
    private String classId;
    private String name;

    public FansiQuestionClassEntity() {
    }

    public FansiQuestionClassEntity(String classId, String name) {
        this.classId = classId;
        this.name = name;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
