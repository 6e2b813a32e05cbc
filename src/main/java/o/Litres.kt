package o

/** A fixed number of litres. */
class Litres(val amount: Int) : FuelAmountType()
