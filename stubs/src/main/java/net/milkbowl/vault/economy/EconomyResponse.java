package net.milkbowl.vault.economy;

/** Stand-in, not Vault's code: the result of a change of balance. */
public class EconomyResponse {
	public final double amount;
	public final double balance;

	public EconomyResponse(double amount, double balance) {
		this.amount = amount;
		this.balance = balance;
	}
}
