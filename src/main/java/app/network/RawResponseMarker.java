package app.network;

/**
 * 原始请求标志：请求实现此接口时，onSuccess直接返回原始字符串，不做解析
 */
public interface RawResponseMarker {
}
