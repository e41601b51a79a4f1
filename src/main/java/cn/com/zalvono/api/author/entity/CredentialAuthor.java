/*
 * Read-only holder for a login token; the class itself never assigns the field.
 */
package cn.com.zalvono.api.author.entity;

/**
 * 用户凭证：登录后得到的令牌
 */
public class CredentialAuthor {
    private String token;

    public String getToken() {
        return token;
    }
}
