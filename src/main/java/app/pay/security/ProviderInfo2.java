/*
 * Supplies the current user's uid, ticket, phone and type on request.
 */
package app.pay.security;

/**
 * 用户运行时信息提供者，为安全组件注入当前用户的关键标识。
 */
public interface ProviderInfo2 {
    String getUid();

    String getTicket();

    String getPhone();

    int getType();
}
