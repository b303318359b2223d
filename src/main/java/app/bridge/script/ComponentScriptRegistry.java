/*
 * Makes native UI components reachable from JavaScript in two independent ways. The static
 * registerModules registers one new object of each of seventeen classes with a JsEngine, then
 * evaluates the bundled wrapper script in that engine under the name hummer_component.js. Each
 * ComponentScriptRegistry instance instead builds its own set of the same seventeen classes and
 * queues the same script in its own ScriptLoader, exposing both through the ScriptProvider
 * getters. The script defines one wrapper class per type name; each wrapper extends Base, forwards
 * property writes and method calls through invoke with its type name and objID, and publishes
 * itself on __GLOBAL__. The static path and the instance path share no objects or state.
 */
package app.bridge.script;

import app.bridge.hummer.component.anchor.AnchorComponent;
import app.bridge.hummer.component.button.ButtonComponent;
import app.bridge.hummer.component.canvas.CanvasViewComponent;
import app.bridge.hummer.component.canvas.MapMarker;
import app.bridge.hummer.component.dialog.DialogComponent;
import app.bridge.hummer.component.image.ImageComponent;
import app.bridge.hummer.component.input.InputComponent;
import app.bridge.hummer.component.input.ValueAnimator2;
import app.bridge.hummer.component.list.ListComponent;
import app.bridge.hummer.component.loading.LoadingComponent;
import app.bridge.hummer.component.scroller.HorizontalScrollerComponent;
import app.bridge.hummer.component.scroller.ScrollerComponent;
import app.bridge.hummer.component.text.TextComponent;
import app.bridge.hummer.component.toast.ToastComponent;
import app.bridge.hummer.component.toggle.SwitchComponent;
import app.bridge.hummer.component.view.ViewComponent;
import app.bridge.hummer.component.viewpager.ViewPagerComponent;
import app.bridge.hummer.context.JsEngine;
import app.bridge.hummer.loader.ScriptLoader;
import app.bridge.hummer.loader.ScriptProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * 用于注册Component
 */
public class ComponentScriptRegistry implements ScriptProvider {

    /**
     * Every setter in the script follows one pattern: cache the raw value in an underscore field,
     * convert it with transSingleArg, then call invoke(type, objID, 'setName', converted). For
     * example, img.src = 'a.png' stores 'a.png' in _src, sends the converted value as setSrc, and
     * a later read of img.src returns 'a.png' from the cache. Methods pass all arguments through
     * transArgs and spread them into invoke. Running the script evaluates each extends Base and
     * reads __GLOBAL__ at once, so both must already exist in the engine; invoke, transArgs and
     * transSingleArg are only looked up when a member is used.
     */
    public final static String HUMMER_COMPONENT_SCRIPT = "var Image = class Image extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Image', ...args);\n" +
                "    }\n" +
                "    set src(arg) {\n" +
                "        this._src = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Image', this.objID, 'setSrc', arg);\n" +
                "    }\n" +
                "    get src() {\n" +
                "        return this._src;\n" +
                "    }\n" +
                "    set gifSrc(arg) {\n" +
                "        this._gifSrc = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Image', this.objID, 'setGifSrc', arg);\n" +
                "    }\n" +
                "    get gifSrc() {\n" +
                "        return this._gifSrc;\n" +
                "    }\n" +
                "    set gifRepeatCount(arg) {\n" +
                "        this._gifRepeatCount = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Image', this.objID, 'setGifRepeatCount', arg);\n" +
                "    }\n" +
                "    get gifRepeatCount() {\n" +
                "        return this._gifRepeatCount;\n" +
                "    }\n" +
                "    load(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Image', this.objID, 'load', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Image = Image;\n" +
                "var Loading = class Loading extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Loading', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Loading = Loading;\n" +
                "var TextArea = class TextArea extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('TextArea', ...args);\n" +
                "    }\n" +
                "    set text(arg) {\n" +
                "        this._text = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('TextArea', this.objID, 'setText', arg);\n" +
                "    }\n" +
                "    get text() {\n" +
                "        return invoke('TextArea', this.objID, 'getText');\n" +
                "    }\n" +
                "    set placeholder(arg) {\n" +
                "        this._placeholder = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('TextArea', this.objID, 'setPlaceholder', arg);\n" +
                "    }\n" +
                "    get placeholder() {\n" +
                "        return this._placeholder;\n" +
                "    }\n" +
                "    set focused(arg) {\n" +
                "        this._focused = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('TextArea', this.objID, 'setFocused', arg);\n" +
                "    }\n" +
                "    get focused() {\n" +
                "        return invoke('TextArea', this.objID, 'getFocused');\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.TextArea = TextArea;\n" +
                "var Input = class Input extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Input', ...args);\n" +
                "    }\n" +
                "    set text(arg) {\n" +
                "        this._text = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Input', this.objID, 'setText', arg);\n" +
                "    }\n" +
                "    get text() {\n" +
                "        return invoke('Input', this.objID, 'getText');\n" +
                "    }\n" +
                "    set placeholder(arg) {\n" +
                "        this._placeholder = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Input', this.objID, 'setPlaceholder', arg);\n" +
                "    }\n" +
                "    get placeholder() {\n" +
                "        return this._placeholder;\n" +
                "    }\n" +
                "    set focused(arg) {\n" +
                "        this._focused = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Input', this.objID, 'setFocused', arg);\n" +
                "    }\n" +
                "    get focused() {\n" +
                "        return invoke('Input', this.objID, 'getFocused');\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Input = Input;\n" +
                "var Switch = class Switch extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Switch', ...args);\n" +
                "    }\n" +
                "    set checked(arg) {\n" +
                "        this._checked = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Switch', this.objID, 'setChecked', arg);\n" +
                "    }\n" +
                "    get checked() {\n" +
                "        return this._checked;\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Switch = Switch;\n" +
                "var ViewPager = class ViewPager extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('ViewPager', ...args);\n" +
                "    }\n" +
                "    set data(arg) {\n" +
                "        this._data = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('ViewPager', this.objID, 'setData', arg);\n" +
                "    }\n" +
                "    get data() {\n" +
                "        return this._data;\n" +
                "    }\n" +
                "    setCurrentItem(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'setCurrentItem', ...args);\n" +
                "    }\n" +
                "    onPageChange(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'onPageChange', ...args);\n" +
                "    }\n" +
                "    onPageScroll(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'onPageScroll', ...args);\n" +
                "    }\n" +
                "    onPageScrollStateChange(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'onPageScrollStateChange', ...args);\n" +
                "    }\n" +
                "    onItemClick(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'onItemClick', ...args);\n" +
                "    }\n" +
                "    onItemView(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'onItemView', ...args);\n" +
                "    }\n" +
                "    dbg_getDescription(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('ViewPager', this.objID, 'dbg_getDescription', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.ViewPager = ViewPager;\n" +
                "var Toast = class Toast extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Toast', ...args);\n" +
                "    }\n" +
                "    static show(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Toast', 0, 'show', ...args);\n" +
                "    }\n" +
                "    static custom(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Toast', 0, 'custom', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Toast = Toast;\n" +
                "var CanvasView = class CanvasView extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('CanvasView', ...args);\n" +
                "    }\n" +
                "    getCanvasContext(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        return invoke('CanvasView', this.objID, 'getCanvasContext', ...args);\n" +
                "    }\n" +
                "    drawImage(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'drawImage', ...args);\n" +
                "    }\n" +
                "    fillRect(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fillRect', ...args);\n" +
                "    }\n" +
                "    strokeRect(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'strokeRect', ...args);\n" +
                "    }\n" +
                "    fillCircle(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fillCircle', ...args);\n" +
                "    }\n" +
                "    strokeCircle(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'strokeCircle', ...args);\n" +
                "    }\n" +
                "    fontSize(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fontSize', ...args);\n" +
                "    }\n" +
                "    fillText(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fillText', ...args);\n" +
                "    }\n" +
                "    arc(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'arc', ...args);\n" +
                "    }\n" +
                "    drawLine(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'drawLine', ...args);\n" +
                "    }\n" +
                "    drawLines(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'drawLines', ...args);\n" +
                "    }\n" +
                "    strokeEllipse(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'ellipse', ...args);\n" +
                "    }\n" +
                "    fillEllipse(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fillEllipse', ...args);\n" +
                "    }\n" +
                "    lineWidth(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'lineWidth', ...args);\n" +
                "    }\n" +
                "    lineColor(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'lineColor', ...args);\n" +
                "    }\n" +
                "    lineJoin(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'lineJoin', ...args);\n" +
                "    }\n" +
                "    fillColor(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'fillColor', ...args);\n" +
                "    }\n" +
                "    textColor(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'textColor', ...args);\n" +
                "    }\n" +
                "    lineCap(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasView', this.objID, 'lineCap', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.CanvasView = CanvasView;\n" +
                "var CanvasPath = class CanvasPath extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('CanvasPath', ...args);\n" +
                "    }\n" +
                "    moveTo(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasPath', this.objID, 'moveTo', ...args);\n" +
                "    }\n" +
                "    lineTo(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasPath', this.objID, 'lineTo', ...args);\n" +
                "    }\n" +
                "    close(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('CanvasPath', this.objID, 'close', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.CanvasPath = CanvasPath;\n" +
                "var Dialog = class Dialog extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Dialog', ...args);\n" +
                "    }\n" +
                "    set cancelable(arg) {\n" +
                "        this._cancelable = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Dialog', this.objID, 'setCancelable', arg);\n" +
                "    }\n" +
                "    get cancelable() {\n" +
                "        return this._cancelable;\n" +
                "    }\n" +
                "    set lowLayer(arg) {\n" +
                "        this._lowLayer = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Dialog', this.objID, 'setLowLayer', arg);\n" +
                "    }\n" +
                "    get lowLayer() {\n" +
                "        return this._lowLayer;\n" +
                "    }\n" +
                "    alert(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Dialog', this.objID, 'alert', ...args);\n" +
                "    }\n" +
                "    confirm(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Dialog', this.objID, 'confirm', ...args);\n" +
                "    }\n" +
                "    loading(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Dialog', this.objID, 'loading', ...args);\n" +
                "    }\n" +
                "    custom(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Dialog', this.objID, 'custom', ...args);\n" +
                "    }\n" +
                "    dismiss(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Dialog', this.objID, 'dismiss', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Dialog = Dialog;\n" +
                "var Button = class Button extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Button', ...args);\n" +
                "    }\n" +
                "    set text(arg) {\n" +
                "        this._text = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Button', this.objID, 'setText', arg);\n" +
                "    }\n" +
                "    get text() {\n" +
                "        return this._text;\n" +
                "    }\n" +
                "    set pressed(arg) {\n" +
                "        this._pressed = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Button', this.objID, 'setPressed', arg);\n" +
                "    }\n" +
                "    get pressed() {\n" +
                "        return this._pressed;\n" +
                "    }\n" +
                "    set disabled(arg) {\n" +
                "        this._disabled = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Button', this.objID, 'setDisabled', arg);\n" +
                "    }\n" +
                "    get disabled() {\n" +
                "        return this._disabled;\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Button = Button;\n" +
                "var List = class List extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('List', ...args);\n" +
                "    }\n" +
                "    set refreshView(arg) {\n" +
                "        this._refreshView = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setRefreshView', arg);\n" +
                "    }\n" +
                "    get refreshView() {\n" +
                "        return this._refreshView;\n" +
                "    }\n" +
                "    set loadMoreView(arg) {\n" +
                "        this._loadMoreView = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setLoadMoreView', arg);\n" +
                "    }\n" +
                "    get loadMoreView() {\n" +
                "        return this._loadMoreView;\n" +
                "    }\n" +
                "    set onRefresh(arg) {\n" +
                "        this._onRefresh = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setOnRefresh', arg);\n" +
                "    }\n" +
                "    get onRefresh() {\n" +
                "        return this._onRefresh;\n" +
                "    }\n" +
                "    set onLoadMore(arg) {\n" +
                "        this._onLoadMore = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setOnLoadMore', arg);\n" +
                "    }\n" +
                "    get onLoadMore() {\n" +
                "        return this._onLoadMore;\n" +
                "    }\n" +
                "    set onRegister(arg) {\n" +
                "        this._onRegister = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setOnRegister', arg);\n" +
                "    }\n" +
                "    get onRegister() {\n" +
                "        return this._onRegister;\n" +
                "    }\n" +
                "    set onCreate(arg) {\n" +
                "        this._onCreate = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setOnCreate', arg);\n" +
                "    }\n" +
                "    get onCreate() {\n" +
                "        return this._onCreate;\n" +
                "    }\n" +
                "    set onUpdate(arg) {\n" +
                "        this._onUpdate = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setOnUpdate', arg);\n" +
                "    }\n" +
                "    get onUpdate() {\n" +
                "        return this._onUpdate;\n" +
                "    }\n" +
                "    set showScrollBar(arg) {\n" +
                "        this._showScrollBar = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setShowScrollBar', arg);\n" +
                "    }\n" +
                "    get showScrollBar() {\n" +
                "        return this._showScrollBar;\n" +
                "    }\n" +
                "    set bounces(arg) {\n" +
                "        this._bounces = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('List', this.objID, 'setBounces', arg);\n" +
                "    }\n" +
                "    get bounces() {\n" +
                "        return this._bounces;\n" +
                "    }\n" +
                "    refresh(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'refresh', ...args);\n" +
                "    }\n" +
                "    stopPullRefresh(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'stopPullRefresh', ...args);\n" +
                "    }\n" +
                "    stopLoadMore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'stopLoadMore', ...args);\n" +
                "    }\n" +
                "    scrollTo(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'scrollTo', ...args);\n" +
                "    }\n" +
                "    scrollBy(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'scrollBy', ...args);\n" +
                "    }\n" +
                "    scrollToPosition(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'scrollToPosition', ...args);\n" +
                "    }\n" +
                "    dbg_getDescription(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('List', this.objID, 'dbg_getDescription', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.List = List;\n" +
                "var View = class View extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('View', ...args);\n" +
                "    }\n" +
                "    appendChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'appendChild', ...args);\n" +
                "    }\n" +
                "    removeChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'removeChild', ...args);\n" +
                "    }\n" +
                "    removeAll(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'removeAll', ...args);\n" +
                "    }\n" +
                "    insertBefore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'insertBefore', ...args);\n" +
                "    }\n" +
                "    replaceChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'replaceChild', ...args);\n" +
                "    }\n" +
                "    getElementById(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        return invoke('View', this.objID, 'getElementById', ...args);\n" +
                "    }\n" +
                "    layout(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'layout', ...args);\n" +
                "    }\n" +
                "    empty(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('View', this.objID, 'empty', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.View = View;\n" +
                "var Anchor = class Anchor extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Anchor', ...args);\n" +
                "    }\n" +
                "    appendChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'appendChild', ...args);\n" +
                "    }\n" +
                "    removeChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'removeChild', ...args);\n" +
                "    }\n" +
                "    removeAll(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'removeAll', ...args);\n" +
                "    }\n" +
                "    insertBefore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'insertBefore', ...args);\n" +
                "    }\n" +
                "    replaceChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'replaceChild', ...args);\n" +
                "    }\n" +
                "    getElementById(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        return invoke('Anchor', this.objID, 'getElementById', ...args);\n" +
                "    }\n" +
                "    layout(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'layout', ...args);\n" +
                "    }\n" +
                "    empty(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Anchor', this.objID, 'empty', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Anchor = Anchor;\n" +
                "var Text = class Text extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Text', ...args);\n" +
                "    }\n" +
                "    set text(arg) {\n" +
                "        this._text = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Text', this.objID, 'setText', arg);\n" +
                "    }\n" +
                "    get text() {\n" +
                "        return this._text;\n" +
                "    }\n" +
                "    set richText(arg) {\n" +
                "        this._richText = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Text', this.objID, 'setRichText', arg);\n" +
                "    }\n" +
                "    get richText() {\n" +
                "        return this._richText;\n" +
                "    }\n" +
                "    set formattedText(arg) {\n" +
                "        this._formattedText = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Text', this.objID, 'setFormattedText', arg);\n" +
                "    }\n" +
                "    get formattedText() {\n" +
                "        return this._formattedText;\n" +
                "    }\n" +
                "    set textCopyEnable(arg) {\n" +
                "        this._textCopyEnable = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Text', this.objID, 'setTextCopyEnable', arg);\n" +
                "    }\n" +
                "    get textCopyEnable() {\n" +
                "        return this._textCopyEnable;\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Text = Text;\n" +
                "var Scroller = class Scroller extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('Scroller', ...args);\n" +
                "    }\n" +
                "    appendChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'appendChild', ...args);\n" +
                "    }\n" +
                "    removeChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'removeChild', ...args);\n" +
                "    }\n" +
                "    removeAll(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'removeAll', ...args);\n" +
                "    }\n" +
                "    insertBefore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'insertBefore', ...args);\n" +
                "    }\n" +
                "    replaceChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'replaceChild', ...args);\n" +
                "    }\n" +
                "    getElementById(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        return invoke('Scroller', this.objID, 'getSubview', ...args);\n" +
                "    }\n" +
                "    layout(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'layout', ...args);\n" +
                "    }\n" +
                "    set showScrollBar(arg) {\n" +
                "        this._showScrollBar = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setShowScrollBar', arg);\n" +
                "    }\n" +
                "    get showScrollBar() {\n" +
                "        return this._showScrollBar;\n" +
                "    }\n" +
                "    set refreshView(arg) {\n" +
                "        this._refreshView = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setRefreshView', arg);\n" +
                "    }\n" +
                "    get refreshView() {\n" +
                "        return this._refreshView;\n" +
                "    }\n" +
                "    set loadMoreView(arg) {\n" +
                "        this._loadMoreView = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setLoadMoreView', arg);\n" +
                "    }\n" +
                "    get loadMoreView() {\n" +
                "        return this._loadMoreView;\n" +
                "    }\n" +
                "    set onRefresh(arg) {\n" +
                "        this._onRefresh = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setOnRefresh', arg);\n" +
                "    }\n" +
                "    get onRefresh() {\n" +
                "        return this._onRefresh;\n" +
                "    }\n" +
                "    set onLoadMore(arg) {\n" +
                "        this._onLoadMore = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setOnLoadMore', arg);\n" +
                "    }\n" +
                "    get onLoadMore() {\n" +
                "        return this._onLoadMore;\n" +
                "    }\n" +
                "    stopPullRefresh(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'stopPullRefresh', ...args);\n" +
                "    }\n" +
                "    stopLoadMore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'stopLoadMore', ...args);\n" +
                "    }\n" +
                "    set bounces(arg) {\n" +
                "        this._bounces = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('Scroller', this.objID, 'setBounces', arg);\n" +
                "    }\n" +
                "    get bounces() {\n" +
                "        return this._bounces;\n" +
                "    }\n" +
                "    scrollTo(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'scrollTo', ...args);\n" +
                "    }\n" +
                "    scrollBy(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'scrollBy', ...args);\n" +
                "    }\n" +
                "    scrollToTop(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'scrollToTop', ...args);\n" +
                "    }\n" +
                "    scrollToBottom(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'scrollToBottom', ...args);\n" +
                "    }\n" +
                "    setOnScrollToTopListener(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'setOnScrollToTopListener', ...args);\n" +
                "    }\n" +
                "    setOnScrollToBottomListener(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'setOnScrollToBottomListener', ...args);\n" +
                "    }\n" +
                "    updateContentSize(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('Scroller', this.objID, 'updateContentSize', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.Scroller = Scroller;\n" +
                "var HorizontalScroller = class HorizontalScroller extends Base {\n" +
                "    constructor(...args) {\n" +
                "        super('HorizontalScroller', ...args);\n" +
                "    }\n" +
                "    appendChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'appendChild', ...args);\n" +
                "    }\n" +
                "    removeChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'removeChild', ...args);\n" +
                "    }\n" +
                "    removeAll(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'removeAll', ...args);\n" +
                "    }\n" +
                "    insertBefore(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'insertBefore', ...args);\n" +
                "    }\n" +
                "    replaceChild(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'replaceChild', ...args);\n" +
                "    }\n" +
                "    getElementById(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        return invoke('HorizontalScroller', this.objID, 'getSubview', ...args);\n" +
                "    }\n" +
                "    layout(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'layout', ...args);\n" +
                "    }\n" +
                "    set showScrollBar(arg) {\n" +
                "        this._showScrollBar = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('HorizontalScroller', this.objID, 'setShowScrollBar', arg);\n" +
                "    }\n" +
                "    get showScrollBar() {\n" +
                "        return this._showScrollBar;\n" +
                "    }\n" +
                "    set bounces(arg) {\n" +
                "        this._bounces = arg;\n" +
                "        arg = transSingleArg(arg);\n" +
                "        invoke('HorizontalScroller', this.objID, 'setBounces', arg);\n" +
                "    }\n" +
                "    get bounces() {\n" +
                "        return this._bounces;\n" +
                "    }\n" +
                "    scrollTo(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'scrollTo', ...args);\n" +
                "    }\n" +
                "    scrollBy(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'scrollBy', ...args);\n" +
                "    }\n" +
                "    scrollToTop(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'scrollToTop', ...args);\n" +
                "    }\n" +
                "    scrollToBottom(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'scrollToBottom', ...args);\n" +
                "    }\n" +
                "    setOnScrollToTopListener(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'setOnScrollToTopListener', ...args);\n" +
                "    }\n" +
                "    setOnScrollToBottomListener(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'setOnScrollToBottomListener', ...args);\n" +
                "    }\n" +
                "    updateContentSize(...args) {\n" +
                "        let stash = args;\n" +
                "        args = transArgs(...args);\n" +
                "        invoke('HorizontalScroller', this.objID, 'updateContentSize', ...args);\n" +
                "    }\n" +
                "}\n" +
                "__GLOBAL__.HorizontalScroller = HorizontalScroller;\n";

    /**
     * Raw HashSet that addComponents fills during construction with one new object per listed
     * class. Set.add keys on equals and hashCode, so all seventeen entries remain only as long as
     * no two of these objects compare equal. Because the field is public, code outside this class
     * can change the contents without going through getComponents.
     */
    public Set components = new HashSet();

    /**
     * The field initializer runs before the constructor body, so loadComponentScript finds the
     * loader already built and can add to it without a null check. The loader is public and
     * belongs to this registry instance alone; registerModules never uses it.
     */
    public ScriptLoader scriptLoader = new ScriptLoader();

    /**
     * Both field initializers have already run when this body starts, so both helpers work on
     * ready objects. When the constructor returns, the set holds the component objects and the
     * loader holds the script. The constructor itself never touches a JsEngine; registerModules is
     * the path that does.
     */
    public ComponentScriptRegistry() {
        // Fills the components set first; this call and loadComponentScript write separate fields,
        // so their order does not affect the resulting state.
        addComponents();
        // Passes this instance's loader the same script text and source name that registerModules
        // evaluates directly in an engine.
        loadComponentScript();
    }

    /**
     * Static path that needs no registry instance. Each call creates seventeen new objects,
     * registers them with the given engine, then evaluates the wrapper script in that same engine.
     * Nothing is cached between calls, so calling it for two engines gives each engine its own
     * objects, and calling it twice for one engine registers a second set. A null engine throws a
     * NullPointerException at the first register call, before anything is registered.
     */
    public static void registerModules(JsEngine jsEngine) {
        // The script's Image wrapper invokes under the type name 'Image'. It forwards src, gifSrc
        // and gifRepeatCount as setSrc, setGifSrc and setGifRepeatCount, and reads of those three
        // come from its own cached fields. load sends its converted arguments as a call named load
        // and returns nothing to the script.
        jsEngine.register(new ImageComponent());
        // The script's Loading wrapper adds nothing to Base beyond passing 'Loading' and its
        // constructor arguments to super, so every member a Loading object has comes from Base.
        jsEngine.register(new LoadingComponent());
        // Registered through the same register call as its neighbours; like every entry in this
        // method, it is a fresh object on each registerModules call.
        jsEngine.register(new ValueAnimator2());
        // The script's Input and TextArea wrappers are identical except for the type name they
        // pass. text and focused are written through setText and setFocused but read back by
        // invoking getText and getFocused, so reads report the native value. placeholder is read
        // from its cached _placeholder field instead.
        jsEngine.register(new InputComponent());
        // The script's Switch wrapper has a single property, checked, sent as setChecked. Reading
        // checked returns _checked, which in the script only this setter writes, so it gives back
        // the last value assigned from script.
        jsEngine.register(new SwitchComponent());
        // The script's ViewPager wrapper caches data before sending it as setData. It forwards
        // setCurrentItem, onPageChange, onPageScroll, onPageScrollStateChange, onItemClick,
        // onItemView and dbg_getDescription as calls of the same name with converted arguments.
        // None of these methods returns the invoke result, so each one yields undefined in script.
        jsEngine.register(new ViewPagerComponent());
        // The script's Toast wrapper exposes only the static methods show and custom. Both pass 0
        // in the objID slot, so Toast.show(...) works without constructing a Toast and never reads
        // any instance's objID.
        jsEngine.register(new ToastComponent());
        // The script's CanvasView wrapper forwards nineteen drawing and style methods, and only
        // getCanvasContext returns the invoke result. Method names reach invoke unchanged with one
        // exception: strokeEllipse is sent as 'ellipse', so the native side receives that call
        // under a different name than script code uses.
        jsEngine.register(new CanvasViewComponent());
        // Registered like its neighbours. After CanvasView, the script defines a CanvasPath
        // wrapper that forwards moveTo, lineTo and close under the type name 'CanvasPath', each
        // with converted arguments and no return value.
        jsEngine.register(new MapMarker());
        // The script's Dialog wrapper caches cancelable and lowLayer before sending setCancelable
        // and setLowLayer. It forwards alert, confirm, loading, custom and dismiss using
        // this.objID. Unlike Toast's methods these are instance methods, so a Dialog must be
        // constructed before any of them can be called.
        jsEngine.register(new DialogComponent());
        // The script's Button wrapper sends text, pressed and disabled as setText, setPressed and
        // setDisabled. Unlike Input, its text getter returns the cached _text instead of invoking
        // the native side, and the same holds for pressed and disabled.
        jsEngine.register(new ButtonComponent());
        // The script's List wrapper caches nine properties and routes each through a matching setX
        // call: refreshView, loadMoreView, the onRefresh, onLoadMore, onRegister, onCreate and
        // onUpdate callbacks, showScrollBar and bounces. Callback functions pass through
        // transSingleArg like any other value. Its methods refresh, stopPullRefresh, stopLoadMore,
        // scrollTo, scrollBy, scrollToPosition and dbg_getDescription return nothing to the
        // script.
        jsEngine.register(new ListComponent());
        // The script's View wrapper forwards appendChild, removeChild, removeAll, insertBefore,
        // replaceChild, layout and empty without a return value. Only getElementById, sent under
        // that same name, returns the invoke result.
        jsEngine.register(new ViewComponent());
        // The script's Anchor wrapper has exactly View's eight methods and passes 'Anchor' as the
        // type name. getElementById also returns the invoke result, so the two wrappers differ
        // only in the type name given to invoke.
        jsEngine.register(new AnchorComponent());
        // The script's Text wrapper sends text, richText, formattedText and textCopyEnable as
        // setText, setRichText, setFormattedText and setTextCopyEnable. Every getter returns its
        // own cached raw value, so assigning richText leaves what text returns unchanged.
        jsEngine.register(new TextComponent());
        // The script's Scroller wrapper shares View's child methods except empty. Its
        // getElementById is sent as getSubview but still returns the result. It adds cached
        // showScrollBar, refreshView, loadMoreView, onRefresh, onLoadMore and bounces properties,
        // and forwards stopPullRefresh, stopLoadMore, the four scroll methods, both listener
        // setters and updateContentSize without a return value.
        jsEngine.register(new ScrollerComponent());
        // The script's HorizontalScroller wrapper matches Scroller minus refreshView,
        // loadMoreView, onRefresh, onLoadMore, stopPullRefresh and stopLoadMore. It keeps
        // getSubview behind getElementById, the showScrollBar and bounces properties, and
        // scrollToTop and scrollToBottom under those same names.
        jsEngine.register(new HorizontalScrollerComponent());
        // Runs only after all seventeen register calls have returned, so the wrapper classes
        // appear in the engine after the registrations. If evaluation throws, those registrations
        // have already taken effect and nothing here undoes them. The source name matches the one
        // loadComponentScript gives the ScriptLoader, so both paths present one script under one
        // name.
        jsEngine.evaluateScript(HUMMER_COMPONENT_SCRIPT, "hummer_component.js");
    }

    /**
     * Called once from the constructor. Because it passes the HUMMER_COMPONENT_SCRIPT constant,
     * the script handed over here cannot drift from the text registerModules evaluates.
     */
    private void loadComponentScript() {
        // The constant is built only from string literals, which makes it a compile-time constant.
        // Every registry instance therefore hands over the same interned String object rather than
        // a rebuilt copy.
        scriptLoader.addScript(HUMMER_COMPONENT_SCRIPT, "hummer_component.js");
    }

    /**
     * Lists the same classes in the same order as registerModules, but collects new objects into
     * the set instead of handing them to an engine. Nothing derives one list from the other, so
     * keeping them in step means editing both. HashSet guarantees no iteration order, so the order
     * written here does not reach callers of getComponents.
     */
    private void addComponents() {
        // Each add creates an object separate from the one registerModules registers, so any state
        // held by one is not seen through the other path.
        components.add(new ImageComponent());
        components.add(new LoadingComponent());
        components.add(new ValueAnimator2());
        components.add(new InputComponent());
        components.add(new SwitchComponent());
        components.add(new ViewPagerComponent());
        components.add(new ToastComponent());
        components.add(new CanvasViewComponent());
        components.add(new MapMarker());
        components.add(new DialogComponent());
        components.add(new ButtonComponent());
        components.add(new ListComponent());
        components.add(new ViewComponent());
        components.add(new AnchorComponent());
        components.add(new TextComponent());
        components.add(new ScrollerComponent());
        // The boolean returned by Set.add is ignored, so an element equal to one already present
        // would be dropped without notice.
        components.add(new HorizontalScrollerComponent());
    }

    /**
     * Returns the field itself rather than a new loader, so every caller shares the instance that
     * loadComponentScript filled during construction.
     */
    @Override
    public ScriptLoader getScriptLoader() {
        return scriptLoader;
    }

    /**
     * Returns the live raw-typed set without copying it, so a caller that adds or removes entries
     * changes what every later call returns. Elements come back as Object and must be cast before
     * use.
     */
    @Override
    public Set getComponents() {
        return components;
    }
}
