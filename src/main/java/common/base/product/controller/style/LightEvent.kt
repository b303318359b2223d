package common.base.product.controller.style

/** A product's light events (toasts): the style that its toasts take. */
class LightEvent(val style: ToastStyle?) {

    /** The toast's layout (with an `icon` image and a `message` text), its gravity and offsets. */
    data class ToastStyle(val layoutRes: Int, val gravity: Int, val xOffset: Int, val yOffset: Int)
}
