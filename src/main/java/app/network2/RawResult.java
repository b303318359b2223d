package app.network2;

/**
 * 该接口代表使用原始格式返回，不使用ResBean包裹
 */
public interface RawResult {
}
