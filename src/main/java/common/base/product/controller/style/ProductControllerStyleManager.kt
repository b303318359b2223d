package common.base.product.controller.style

/** Holds the current product's controller styles; with none set, the helpers use their own defaults. */
class ProductControllerStyleManager private constructor() {

    var lightEvent: LightEvent? = null

    companion object {
        private val INSTANCE = ProductControllerStyleManager()

        @JvmStatic
        fun getInstance(): ProductControllerStyleManager = INSTANCE
    }
}
