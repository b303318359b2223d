package app.service.data;

/*
    启动参数
 */
public class ResultInfo {
}
