package com.bp.mobile.bpme.payforfuellibrary.ui.unlockpump;

import com.bp.mobile.bpme.commonlibrary.model.PaymentCard;
import com.bp.mobile.bpme.payment.ApiResponse;
import com.bp.mobile.bpme.payment2.MobileFuelTransactionRequest;

import io.reactivex.Single;

/**
 * Data access for the unlock flow. A transaction can be started from a pump number and fuel type,
 * fetched or loaded by id, found by pump number, watched or reset. Pumps are identified by String
 * in startTransaction, setPumpNumber and findTransaction, but by int in isPumpAvailable.
 * stopPolling ends any ongoing polling loop, and logEvent records a category, action and label.
 */
public interface PumpUnlockRepository {

    /**
     * Invoked for creating a transaction
     * @param pumpNumber the pump number
     * @param fuelType the fuel type code
     * @return a transaction
     */
    MobileFuelTransactionRequest startTransaction(String pumpNumber, String fuelType);

    /**
     * Get transaction with a specific id
     * @param transactionId the id
     * @return the transaction
     */
    MobileFuelTransactionRequest fetchTransaction(String transactionId);

    /**
     * Invoked for getting a transaction with a specific id
     * @param transactionId the id
     * @return the transaction
     */
    MobileFuelTransactionRequest loadTransaction(String transactionId);

    /**
     * Stop an eventual ongoing polling loop
     */
    void stopPolling();

    /**
     * Get the value associated with the transaction with this id
     * @param transactionId the transaction id
     */
    String getTransactionId(String transactionId);

    /**
     * Invoked for watching a transaction
     * @param transaction the transaction to watch
     * @return an observable with the result
     */
    Single<ApiResponse> watchTransaction(MobileFuelTransactionRequest transaction);

    /**
     * Retrieve session object
     * @return the session object
     */
    PaymentCard getSession();

    /**
     * Setting the current Pump number
     * @param pumpNumber the pump number string
     */
    void setPumpNumber(String pumpNumber);

    /**
     * @return the transaction, if there is one
     */
    MobileFuelTransactionRequest findTransaction(String pumpNumber);

    /**
     * Invoked for resetting current transaction
     */
    void resetTransaction();

    /**
     * Invoked for logging an event
     * @param category the category
     * @param action the action
     * @param label the label
     */
    void logEvent(String category, String action, String label);

    /**
     * Returns whether a pump is available or not
     * @param pumpId the pump to query
     * @return the availability
     */
    boolean isPumpAvailable(int pumpId);
}
