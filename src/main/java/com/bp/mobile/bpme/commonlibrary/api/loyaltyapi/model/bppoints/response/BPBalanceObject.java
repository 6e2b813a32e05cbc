/*
 * Maps an XML element named bl onto its inline bln children. Strict mode is off, so unknown
 * content is skipped, and when no bln entries appear the list stays null.
 */
package com.bp.mobile.bpme.commonlibrary.api.loyaltyapi.model.bppoints.response;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bl", strict = false)
public class BPBalanceObject {

	@ElementList(entry = "bln", inline = true, required = false)
	private List<Object> balances;

	public List<Object> getBalances() {
		return balances;
	}

	public void setBalances(List<Object> balances) {
		this.balances = balances;
	}
}
