package e.g.w0.config.convert;

import android.content.Context;

/**
 * description : 获取配置(原始)，转成指定数据，并且对数据有效性进行验证
 */
public interface Converter<K, V> {

    /**
     * 获取key值
     *
     * @param context {@link Context}
     * @return 结果对象
     */
    K keyOf(Context context);

    /**
     * 获取value值，并根据传入的key值获取
     *
     * @param key 键值
     * @return 结果对象
     */
    V valueOf(K key);

    /**
     * 验证有效性
     *
     * @param value 值
     * @return 验证有效性
     */
    boolean validate(V value);
}
