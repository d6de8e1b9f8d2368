package cn.mibenor.sdjiwei.entity;

/**
 * A user account kept on the device.
 */
public class User {
    private Long id;

    public User() {
    }

    public User(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
