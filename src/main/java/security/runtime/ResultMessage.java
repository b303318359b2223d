/*
 * Message value with a type, title and content. The named factories fix the type: TYPE_FIRST for
 * title plus content, TYPE_THIRD for content alone with a null title.
 */
package security.runtime;

/**
 * 信息封装（类型、标题、内容）
 * 
 */
public class ResultMessage {

	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_THIRD = 3;

	/**
	 * 类型
	 * 
	 * 1. 标题+内容型
	 * 
	 * 3. 仅内容
	 */
	public int type;
	public String title;
	public String content;

	public ResultMessage(int type, String title, String content) {
		this.type = type;
		this.title = title;
		this.content = content;
	}

	/**
	 * Passes any type through unchecked, including TYPE_SECOND, which the other factories never
	 * produce.
	 */
	public static ResultMessage create(int type, String title, String content) {
		return new ResultMessage(type, title, content);
	}

	public static ResultMessage fromContent(String content) {
		return new ResultMessage(TYPE_THIRD, null, content);
	}

	public static ResultMessage fromTitleContent(String title, String content) {
		return new ResultMessage(TYPE_FIRST, title, content);
	}
}
