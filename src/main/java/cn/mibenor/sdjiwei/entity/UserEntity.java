package cn.mibenor.sdjiwei.entity;

/**
 * The signed-in user; a row exists only while one is signed in.
 */
public class UserEntity {
    private Long id;

    public UserEntity() {
    }

    public UserEntity(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
