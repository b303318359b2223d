/*
 * Installs JavaScript wrapper classes for native widgets into a JsEngine, together with a set of
 * native modules. installScripts registers eleven module instances on the engine and then
 * evaluates one script held as a string constant. That script declares eleven classes, each
 * extending a Base class supplied by the engine, and publishes each one on __GLOBAL__ under its
 * own name. Every method and property setter in those classes converts its arguments with
 * transArgs or transSingleArg and forwards them through invoke, with the class name, the
 * instance's objID and a native method name. The script itself keeps no widget logic beyond
 * caching the values assigned to properties.
 */
package app.bridge.script;

import hummer.engine.JsEngine;
import bridge.script.LoadScriptModule;
import bridge.widget.ActivityIndicatorModule;
import bridge.widget.AnimateImageViewModule;
import bridge.widget.ButtonModule;
import app.cashier.bridge.widget.ImageModule;
import bridge.widget.LoadingViewModule;
import bridge.widget.ScrollViewModule;
import bridge.widget.ScrollYogaViewModule;
import bridge.widget.SuccessViewModule;
import app.cashier.bridge.widget.TextModule;
import bridge.widget.ViewModule;

/**
 * Only static members are declared and no state is kept between calls, so installScripts can be
 * applied to any number of engines, each getting its own module instances and its own evaluation
 * of the same source.
 */
public class ScriptInstaller {
    /**
     * Each class's constructor passes its own name and all constructor arguments to Base, and each
     * instance call sends this.objID, so Base must set objID for calls to reach the right native
     * object. A property setter first stores the raw value in an underscore field such as _text,
     * then converts it with transSingleArg and sends the converted value; the getter returns the
     * stored raw value and never asks native code. Setters are forwarded as set plus the
     * capitalised property name, so assigning gifRepeatCount calls setGifRepeatCount.
     */
    public static final String scriptSource = "" +
            "var Text = class Text extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Text', ...args);\n" +
            "    }\n" +
            "    addClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Text', this.objID, 'addClick', ...args);\n" +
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
            "var Image = class Image extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Image', ...args);\n" +
            "    }\n" +
            "    addClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Image', this.objID, 'addClick', ...args);\n" +
            "    }\n" +
            "    beginAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Image', this.objID, 'beginAnimation', ...args);\n" +
            "    }\n" +
            "    endAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Image', this.objID, 'endAnimation', ...args);\n" +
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
            "var UPActivityIndicator = class UPActivityIndicator extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPActivityIndicator', ...args);\n" +
            "    }\n" +
            "    startAnimating(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPActivityIndicator', this.objID, 'startAnimating', ...args);\n" +
            "    }\n" +
            "    stopAnimating(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPActivityIndicator', this.objID, 'stopAnimating', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPActivityIndicator = UPActivityIndicator;\n" +
            "var ScrollYogaView = class ScrollYogaView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('ScrollYogaView', ...args);\n" +
            "    }\n" +
            "    zPosition(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'setZPosition', ...args);\n" +
            "    }\n" +
            "    addClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'addClick', ...args);\n" +
            "    }\n" +
            "    appendChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'appendChild', ...args);\n" +
            "    }\n" +
            "    beginAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'beginAnimation', ...args);\n" +
            "    }\n" +
            "    endAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'endAnimation', ...args);\n" +
            "    }\n" +
            "    removeAll(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'removeAll', ...args);\n" +
            "    }\n" +
            "    removeChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'removeChild', ...args);\n" +
            "    }\n" +
            "    insertBefore(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'insertBefore', ...args);\n" +
            "    }\n" +
            "    replaceChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'replaceChild', ...args);\n" +
            "    }\n" +
            "    getElementById(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        return invoke('ScrollYogaView', this.objID, 'getElementById', ...args);\n" +
            "    }\n" +
            "    layout(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'layout', ...args);\n" +
            "    }\n" +
            "    empty(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('ScrollYogaView', this.objID, 'empty', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.ScrollYogaView = ScrollYogaView;\n" +
            "var Button = class Button extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('Button', ...args);\n" +
            "    }\n" +
            "    addClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Button', this.objID, 'addClick', ...args);\n" +
            "    }\n" +
            "    beginAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Button', this.objID, 'beginAnimation', ...args);\n" +
            "    }\n" +
            "    endAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('Button', this.objID, 'endAnimation', ...args);\n" +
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
            "var UPScrollView = class UPScrollView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPScrollView', ...args);\n" +
            "    }\n" +
            "    set inset(arg) {\n" +
            "        this._inset = arg;\n" +
            "        arg = transSingleArg(arg);\n" +
            "        invoke('UPScrollView', this.objID, 'setInset', arg);\n" +
            "    }\n" +
            "    get inset() {\n" +
            "        return this._inset;\n" +
            "    }\n" +
            "    appendChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPScrollView', this.objID, 'add', ...args);\n" +
            "    }\n" +
            "    fullScroll(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPScrollView', this.objID, 'fullScroll', ...args);\n" +
            "    }\n" +
            "    removeChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPScrollView', this.objID, 'remove', ...args);\n" +
            "    }\n" +
            "    removeAll(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPScrollView', this.objID, 'removeAll', ...args);\n" +
            "    }\n" +
            "    updateContentSize(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPScrollView', this.objID, 'updateContentSize', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPScrollView = UPScrollView;\n" +
            "var UPSuccessView = class UPSuccessView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPSuccessView', ...args);\n" +
            "    }\n" +
            "    animate(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPSuccessView', this.objID, 'animate', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPSuccessView = UPSuccessView;\n" +
            "var View = class View extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('View', ...args);\n" +
            "    }\n" +
            "    zPosition(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'setZPosition', ...args);\n" +
            "    }\n" +
            "    addClick(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'addClick', ...args);\n" +
            "    }\n" +
            "    appendChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'appendChild', ...args);\n" +
            "    }\n" +
            "    beginAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'beginAnimation', ...args);\n" +
            "    }\n" +
            "    endAnimation(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'endAnimation', ...args);\n" +
            "    }\n" +
            "    removeAll(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'removeAll', ...args);\n" +
            "    }\n" +
            "    removeChild(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('View', this.objID, 'removeChild', ...args);\n" +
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
            "var UPAnimateImageView = class UPAnimateImageView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPAnimateImageView', ...args);\n" +
            "    }\n" +
            "    startAnimating(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPAnimateImageView', this.objID, 'startAnimating', ...args);\n" +
            "    }\n" +
            "    stopAnimating(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPAnimateImageView', this.objID, 'stopAnimating', ...args);\n" +
            "    }\n" +
            "    setAnimateInfo(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPAnimateImageView', this.objID, 'setAnimateInfo', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPAnimateImageView = UPAnimateImageView;\n" +
            "var UPLoadingView = class UPLoadingView extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPLoadingView', ...args);\n" +
            "    }\n" +
            "    start(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPLoadingView', this.objID, 'start', ...args);\n" +
            "    }\n" +
            "    stop(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPLoadingView', this.objID, 'stop', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPLoadingView = UPLoadingView;\n" +
            "var UPLoadScript = class UPLoadScript extends Base {\n" +
            "    constructor(...args) {\n" +
            "        super('UPLoadScript', ...args);\n" +
            "    }\n" +
            "    static loadScript(...args) {\n" +
            "        let stash = args;\n" +
            "        args = transArgs(...args);\n" +
            "        invoke('UPLoadScript', 0, 'loadScript', ...args);\n" +
            "    }\n" +
            "}\n" +
            "__GLOBAL__.UPLoadScript = UPLoadScript;\n" +
            "";

    // Registers the native widget modules, then evaluates their JS bindings as "pay.js".
    public static void installScripts(JsEngine jsEngine) {
        // Each registration builds a fresh module instance, so engines set up through
        // installScripts never share module objects created here. In the script, the Text class
        // forwards its text, richText, formattedText and textCopyEnable setters as setText,
        // setRichText, setFormattedText and setTextCopyEnable. TextModule and ImageModule come
        // from the app.cashier.bridge.widget package, while the other widget modules here come
        // from bridge.widget.
        jsEngine.registerModule(new TextModule());
        // The script's Image class sends its src, gifSrc and gifRepeatCount setters as setSrc,
        // setGifSrc and setGifRepeatCount. It passes addClick, beginAnimation, endAnimation and
        // load through under their own names.
        jsEngine.registerModule(new ImageModule());
        // The module names registered here run in the same sequence as the class names declared in
        // scriptSource, from Text through UPLoadScript, which makes it easy to check that a widget
        // added to one list is also added to the other.
        jsEngine.registerModule(new ActivityIndicatorModule());
        // In the script, View and ScrollYogaView expose the same twelve methods. For both,
        // zPosition is sent as setZPosition and getElementById returns the native result. The
        // other tree operations, such as appendChild, insertBefore, replaceChild, removeChild,
        // removeAll, layout and empty, keep their names.
        jsEngine.registerModule(new ScrollYogaViewModule());
        // The script's Button class caches text, pressed and disabled in _text, _pressed and
        // _disabled before converting and sending them. For example, after button.disabled = true,
        // _disabled holds true, setDisabled receives transSingleArg(true), and reading
        // button.disabled yields true without a native round trip.
        jsEngine.registerModule(new ButtonModule());
        // The script's UPScrollView uses different native method names from View. appendChild is
        // sent as add and removeChild as remove, while removeAll, fullScroll and updateContentSize
        // keep their names, and the inset setter is sent as setInset.
        jsEngine.registerModule(new ScrollViewModule());
        // The script's UPSuccessView has a single method, animate, forwarded under the same name.
        jsEngine.registerModule(new SuccessViewModule());
        // Getters in the script read only the underscore field that the setter wrote. Until a
        // setter has run, a getter such as text on View's sibling Text class returns undefined,
        // even if the native widget already shows a value.
        jsEngine.registerModule(new ViewModule());
        // UPAnimateImageView and UPActivityIndicator in the script share startAnimating and
        // stopAnimating. Only UPAnimateImageView adds setAnimateInfo, which is an ordinary method
        // taking any arguments, not a property setter, so nothing is cached for it.
        jsEngine.registerModule(new AnimateImageViewModule());
        // The script's UPLoadingView forwards start and stop unchanged. Like every method in the
        // script except getElementById, they drop whatever invoke returns, so callers always
        // receive undefined.
        jsEngine.registerModule(new LoadingViewModule());
        // UPLoadScript.loadScript is the one static binding in the script. Having no instance, it
        // sends 0 where every other call sends this.objID, so constructing a UPLoadScript is not
        // needed to use it.
        jsEngine.registerModule(new LoadScriptModule());
        // Evaluation runs after every registration above. The extends Base clauses and the
        // __GLOBAL__ assignments execute during this evaluation, so Base and __GLOBAL__ must
        // already exist in the engine. By contrast, invoke, transArgs and transSingleArg are
        // looked up only when a method or setter is later called.
        jsEngine.evaluateScript(scriptSource, "pay.js");
    }
}
