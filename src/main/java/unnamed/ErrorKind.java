package unnamed;

/**
 * LEGIT: an error of the app itself; ALIEN: one from elsewhere.
 */
public enum ErrorKind {
  LEGIT,
  ALIEN
}
