package nz.co.belretro.droidbanking.telsara.accountdetailsv2.ui

/** Which carousel of the business loan details a tapped cell belongs to. */
enum class CarouselType { Payments }
