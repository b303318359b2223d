/*
 * Declares a single operation that turns a list of strings into one string.
 */
package app.push.control;

import java.util.List;

/**
 * 消息列表序列化接口
 */
public interface ListSerializer {
    String join(List<String> result);
}
