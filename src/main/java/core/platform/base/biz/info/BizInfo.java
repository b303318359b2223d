package core.platform.base.biz.info;

/**
 * A business line's information as its delegates carry it: the name (the delegate's registry alias) that the
 * delegate managers allow or block.
 */
public class BizInfo {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
