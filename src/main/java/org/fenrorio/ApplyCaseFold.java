/*
 * Adds the case-fold variants of a character to a character class while it is being built. A fold
 * to one code puts that code into the class's bitset or code range list, subject to the class's
 * negation and the optional ASCII-restriction class `ascCc`. A fold to several codes becomes an
 * ambiguous string node, appended as an alternative to a list that `arg.altRoot` and `arg.tail`
 * keep across calls.
 */
package org.fenrorio;

import org.jcodings.AbstractEncoding;
import org.fenrorio.ast.CClassNode;
import org.fenrorio.ast.ListNode;
import org.fenrorio.ast.StringNode;

public final class ApplyCaseFold {
  public static final ApplyCaseFold DEFAULT = new ApplyCaseFold();

  /**
   * `from` is the source code and `codes[0..length)` its folded form; `arg` carries the
   * environment, the target class, the optional ASCII class and the alternative-list tail from
   * earlier calls.
   */
  public static void apply(int from, int[] codes, int length, ApplyCaseFoldArg arg) {
    ScanEnvironment env = (ScanEnvironment) arg.env;
    AbstractEncoding enc = env.enc;
    CClassNode cc = (CClassNode) arg.cc;
    CClassNode ascCc = (CClassNode) arg.ascCc;
    BitSet bs = cc.bs;
    boolean inAsc;
    // `inAsc` gates single-code folds: it is false with no ASCII class, true when `from` and
    // `codes[0]` are both ASCII or both non-ASCII, and otherwise `from`'s membership in `ascCc`,
    // flipped when that class is negated.
    if (ascCc == null) {
      inAsc = false;
    } else if (AbstractEncoding.isAscii(from) == AbstractEncoding.isAscii(codes[0])) {
      inAsc = true;
    } else {
      inAsc = ascCc.isCodeInCC(from, enc);
      if (ascCc.isNot()) inAsc = !inAsc;
    }

    if (length == 1) {
      boolean inCode = cc.isCodeInCC(from, enc);
      int rangeNumElem = enc.minLength;

      if (Config.CASE_FOLD_IS_APPLIED_INSIDE_NEGATIVE_CCLASS) {
        // Equivalent to `inCode != cc.isNot()`, so the fold is added exactly when the class as
        // written matches `from`.
        if ((inCode && !cc.isNot()) || (!inCode && cc.isNot())) {
          if (inAsc) {
            // The bitset covers codes 0–255 only for encodings with one-byte minimum and
            // single-byte output; anything else goes to the code range buffer.
            if (rangeNumElem <= 1 && codes[0] < 256 && enc.codeToMbcLength(codes[0]) <= 1) {
              bs.set(codes[0]);
            } else {
              cc.addCodeRange(env, codes[0], codes[0], false);
            }
          }
        }
      } else {
        if (inCode && inAsc) {
          // A negated class clears the bit, so the folded code is excluded just as `from` is.
          if (rangeNumElem <= 1 && codes[0] < 256) {
            if (cc.isNot())
              bs.clear(codes[0]);
            else
              bs.set(codes[0]);
          } else {
            // For a negated class, the bitset is inverted, the multibyte ranges are complemented
            // and the negation flag is dropped, so the class is stored positively before the new
            // range is added.
            if (cc.isNot() && cc.isNot()) {
              bs.invert();
              if (!enc.isSingleByte) {
                cc.mbuf = CodeRangeBuffer.notCodeRangeBuff(env, cc.mbuf);
              }
              // clear the negation flag
              cc.flags &= ~1;
            }
            cc.addCodeRange(env, codes[0], codes[0], false);
          }
        }
      }
    } else {
      if (cc.isCodeInCC(from, enc) && !(Config.CASE_FOLD_IS_APPLIED_INSIDE_NEGATIVE_CCLASS && cc.isNot())) {
        StringNode snode = null;

        // The node is created on the first code and every code is appended to it, e.g. a fold to
        // two codes yields a two-character string.
        for (int i = 0; i < length; i++) {
          if (i == 0) {
            snode = new StringNode();
            // mark as ambiguous string
            snode.flag |= 2;
          }
          snode.catCode(codes[i], enc);
        }
        ListNode em = ListNode.newAlt(null, snode);

        // The first alternative becomes `altRoot`; later ones are linked from the previous tail,
        // which is then advanced.
        ListNode tail = (ListNode)arg.tail;
        if (tail == null) {
          arg.altRoot = em;
        } else {
          tail.tail = em;
        }
        arg.tail = em;
      }
    }
  }
}
