package o

/** Fill the tank; the payment is preauthorised for the preauth limit. */
class FullTank : FuelAmountType()
