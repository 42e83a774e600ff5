/*
 * Holds a user's profile as a Serializable plain object. It stores a nullable Long id, accid,
 * nickname, avatar, signature, email and mobile, read and written through getters and setters.
 */
package app.store;

import java.io.Serializable;

public class User implements Serializable
{
    public Long id;
    public String accid;
    public String nickname;
    public String avatar;

    public String signature;
    public String email;
    public String mobile;

    /**
     * Kept at 1; changing it makes previously serialized User objects fail to deserialize.
     */
    public static final long serialVersionUID = 1L;

    public void refreshOrderDao(DaoSession daoSession) {
        if (daoSession != null) {
            daoSession.getOrderDao();
        }
    }

    /**
     * The parameters end in mobile, email, signature, the reverse of the field order signature,
     * email, mobile, so positional callers must follow this list. For example, User(1L, a, n, v,
     * m, e, s) stores m as mobile and s as signature.
     */
    public User(Long id, String accid, String nickname, String avatar,
            String mobile, String email, String signature) {
        this.id = id;
        this.accid = accid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.mobile = mobile;
        this.email = email;
        this.signature = signature;
    }

    public User() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getEmail() {
        return this.email;
    }

    public Long getId() {
        return this.id;
    }

    public String getAccid() {
        return this.accid;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
