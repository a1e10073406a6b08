package dramero.world.android.network.datakt;

/**
 * The state of an InvitationCode.
 */
public enum InvitationCodeStatus {
  unknown_,
  unused,
  used
}
