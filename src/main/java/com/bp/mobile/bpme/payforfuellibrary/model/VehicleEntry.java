/*
 * Holds a vehicle's name, code, quantity and description as a mutable bean whose identity is its
 * name plus its code.
 */
package com.bp.mobile.bpme.payforfuellibrary.model;

import java.util.Objects;

public class VehicleEntry {

    private String name;
    private String description;
    private String code;
    private int quantity;

    public VehicleEntry() {

    }

    public VehicleEntry(String name, String code, int quantity, String description) {
        this.name = name;
        this.code = code;
        this.quantity = quantity;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        // Trims on read and maps null to empty, but the stored field stays raw.
        return code != null ? code.trim() : "";
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        VehicleEntry that = (VehicleEntry) o;
        // Compares the raw fields, not getCode(), so codes " A1" and "A1" differ even though both
        // read back as "A1". Quantity and description are ignored, and the getClass check keeps a
        // plain entry from equalling a subclass instance.
        return (Objects.equals(name, that.name) && Objects.equals(code, that.code));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps the two methods consistent.
        return Objects.hash(name, code);
    }
}
