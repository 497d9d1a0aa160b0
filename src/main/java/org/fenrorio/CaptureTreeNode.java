/*
 * Serves several roles through the same three fields, chosen by the constructor used. It can be an
 * animation spec delegating to a wrapped float tween (`group` = duration, `numChildren` = delay),
 * or an offset mapping that validates a wrapped mapping's results. It can also be an MP4
 * sample-size box that returns a fixed size or reads each size from a byte array, or a Compose
 * applier that offsets indices by `group` while at root depth. As a tree node it holds a growable
 * child array with recursive cloning, and it can be read from XML state attributes. Each method
 * casts `children` to the type its role needs, so calling a method from another role fails with a
 * cast error.
 */
package org.fenrorio;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.FloatTweenSpec;
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec;
import androidx.compose.foundation.text.ValidatingOffsetMappingKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R$styleable;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.mp4.BoxParser$SampleSizeBox;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import okio.internal.DefaultSocket;

public final class CaptureTreeNode implements VectorizedDurationBasedAnimationSpec, OffsetMapping, Applier, BoxParser$SampleSizeBox {
  public int group;
  public int numChildren;
  public Object children;

  @Override
  public AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
    // `children` holds the `DefaultSocket` wrapping the tween only when built with the easing
    // constructor.
    return ((DefaultSocket) children).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
  }

  @Override
  public int getDelayMillis() {
    return numChildren;
  }

  @Override
  public int getDurationMillis() {
    return group;
  }

  @Override
  public AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
    return ((DefaultSocket) children).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
  }

  @Override
  public int originalToTransformed(int offset) {
    // The check runs only for offsets from 0 through `group`, passing `numChildren` as the
    // transformed length.
    int transformed = ((OffsetMapping) children).originalToTransformed(offset);

    if (offset >= 0 && offset <= group) {
      ValidatingOffsetMappingKt.validateOriginalToTransformed(transformed, numChildren, offset);
    }
    return transformed;
  }

  @Override
  public int readNextSampleSize() {
    // `group` of -1 marks variable sizes: each call reads the next four-byte unsigned size from
    // the byte array.
    if (group == -1) {
      return ((ParsableByteArray) children).readUnsignedIntToInt();
    } else {
      return group;
    }
  }

  @Override
  public int transformedToOriginal(int offset) {
    int original = ((OffsetMapping) children).transformedToOriginal(offset);

    // Mirrors `originalToTransformed`: offsets are bounded by `numChildren`, and `group` is passed
    // as the original length.
    if (offset >= 0 && offset <= numChildren) {
      ValidatingOffsetMappingKt.validateTransformedToOriginal(original, group, offset);
    }
    return original;
  }

  /**
   * Attribute 0 gives the state id in `group`; attribute 1 gives the constraints resource id in
   * `numChildren`, which stays -1 when that attribute is absent.
   */
  public CaptureTreeNode(Context context, XmlResourceParser parser) {
    this.children = new ArrayList();
    this.numChildren = -1;

    TypedArray styledAttr = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
        R$styleable.State);
    int N = styledAttr.getIndexCount();

    for (int i = 0; i < N; i++) {
      int attr = styledAttr.getIndex(i);

      if (attr == 0) {
        int stateValueId;

        stateValueId = styledAttr.getResourceId(attr, this.group);
        this.group = stateValueId;
      } else if (attr == 1) {
        int idConstraints = styledAttr.getResourceId(attr, this.numChildren);
        this.numChildren = idConstraints;

        String type = context.getResources().getResourceTypeName(idConstraints);
        context.getResources().getResourceName(idConstraints);

        // Only a resource of type `layout` is cloned into a `ConstraintSet`.
        if ("layout".equals(type)) {
          ConstraintSet set = new ConstraintSet();

          set.clone(context, idConstraints);
        }
      }
    }
    // The styled attribute array must be recycled once its values are read.
    styledAttr.recycle();
  }

  @Override
  public void apply(Object instance, Function2 block) {
    ((Applier) children).apply(instance, block);
  }

  public CaptureTreeNode(int group, Object children, int numChildren) {
    this.group = group;
    this.numChildren = numChildren;
    this.children = children;
  }

  public CaptureTreeNode(OffsetMapping children, int group, int numChildren) {
    this.children = children;
    this.group = group;
    this.numChildren = numChildren;
  }

  public CaptureTreeNode(int durationMillis, int delayMillis, Easing easing) {
    this.group = durationMillis;
    this.numChildren = delayMillis;
    this.children = new DefaultSocket(new FloatTweenSpec(durationMillis, delayMillis, easing));
  }

  /**
   * Code 9 makes an empty node with 256 child slots; any other value only sets `group` to -1,
   * leaving `children` null until `addChild`.
   */
  public CaptureTreeNode(int i) {
    switch (i) {
      case 9:
        this.group = 0;
        this.numChildren = 0;
        this.children = new CaptureTreeNode[256];
        break;
      default:
        this.group = -1;
    }
  }

  public CaptureTreeNode() {
  }

  /**
   * Grows the array lazily: it starts at 8 slots and doubles when full, e.g. the ninth child moves
   * the array from 8 to 16 slots.
   */
  public void addChild(CaptureTreeNode type) {
    CaptureTreeNode[] typedArray;

    typedArray = (CaptureTreeNode[]) children;
    if (typedArray == null) {
      typedArray = new CaptureTreeNode[8];
      children = typedArray;
    } else if (numChildren >= typedArray.length) {
      CaptureTreeNode[] bigArray = new CaptureTreeNode[typedArray.length << 1];
      System.arraycopy(typedArray, 0, bigArray, 0, typedArray.length);
      typedArray = bigArray;
      children = typedArray;
    }
    typedArray[numChildren] = type;
    numChildren++;
  }

  /**
   * The copy is built with the default case of the int constructor, so it has `group` -1. Only the
   * child structure is copied, recursively.
   */
  public CaptureTreeNode cloneTree() {
    CaptureTreeNode result = new CaptureTreeNode(0);

    for (int i = 0; i < numChildren; i++) {
      result.addChild(((CaptureTreeNode[]) children)[i].cloneTree());
    }
    return result;
  }

  @Override
  public void down(Object node) {
    // In the applier role `numChildren` counts nesting depth; the `group` offset applies only at
    // depth 0.
    numChildren++;
    ((Applier) children).down(node);
  }

  @Override
  public Object getCurrent() {
    return ((Applier) children).getCurrent();
  }

  @Override
  public int getFixedSampleSize() {
    return group;
  }

  @Override
  public int getSampleCount() {
    return numChildren;
  }

  @Override
  public void insertBottomUp(int index, Object instance) {
    ((Applier) children).insertBottomUp(index + (numChildren == 0 ? group : 0), instance);
  }

  @Override
  public void insertTopDown(int index, Object instance) {
    ((Applier) children).insertTopDown(index + (numChildren == 0 ? group : 0), instance);
  }

  @Override
  public void move(int from, int to, int count) {
    // `move` shifts both positions by the same amount, so their relative distance is kept.
    int current = numChildren == 0 ? this.group : 0;

    ((Applier) children).move(from + current, to + current, count);
  }

  @Override
  public void remove(int index, int count) {
    ((Applier) children).remove(index + (numChildren == 0 ? group : 0), count);
  }

  @Override
  public void reuse() {
    ((Applier) children).reuse();
  }

  @Override
  public void up() {
    // An `up` without a matching `down` is reported as a runtime error before the depth is
    // decremented.
    if (numChildren <= 0) {
      ComposerKt.composeImmediateRuntimeError("OffsetApplier up called with no corresponding down");
    }
    numChildren--;
    ((Applier) children).up();
  }
}
