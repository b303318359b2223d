/*
 * Static factory that hands out a new GlobalPayImpl on each create call; constructing the factory
 * itself throws.
 */
package e.g.pay.service;

/**
 * 全球化pay组件的工厂类
 *
 */
public class GlobalPayFactory {

    /**
     * 禁止构造实例
     */
    public GlobalPayFactory() {
        throw new RuntimeException(GlobalPayFactory.class.getSimpleName() + " should not be instantiated");
    }

    public static GlobalPayService create() {
        return new GlobalPayImpl();
    }

}
