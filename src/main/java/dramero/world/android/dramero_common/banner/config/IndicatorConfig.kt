package dramero.world.android.dramero_common.banner.config

/** How a banner's page indicator draws its dots: the gap between them and their size, in pixels. */
class IndicatorConfig {
    var indicatorSpace = 0
    var indicatorSize = 12
}
