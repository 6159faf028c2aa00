/*
 * Holds one cashbook entry as an immutable value: the constructor sets every field once, and each
 * getter returns it unchanged.
 */
package app.model;

import java.util.Date;

/** One row of the cashbook's transactionTable. */
public final class Transaction {
    private final int id;
    private final float amount;
    private final String category;
    private final String description;
    /**
     * The Date is kept by reference, not copied, and getDate hands back that same object, so
     * changing it changes this entry.
     */
    private final Date date;
    /**
     * transactionType is free text; nothing here limits its values.
     */
    private final String transactionType;

    public Transaction(int id, float amount, String category, String description, Date date, String transactionType) {
        this.id = id;
        this.amount = amount;
        this.category = category;
        this.description = description;
        this.date = date;
        this.transactionType = transactionType;
    }

    public int getId() {
        return id;
    }

    public float getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public Date getDate() {
        return date;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
