package common.ui.adapter.base.multi.entity;

/**
 * A list item that names its own view type, for the multi-type adapters.
 */
public interface MultiTypeItem {
    int getItemType();
}
