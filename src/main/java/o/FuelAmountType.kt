package o

/** The fuel amount a person picks on the fuel amount view: a full tank or a number of litres. */
sealed class FuelAmountType
