/*
 * Static helpers of four kinds: a dispatcher for markdown parser actions, lookups from small int
 * codes to token-kind names, and a group of Bouncy Castle setup helpers. Most of that group
 * register an algorithm name with a ConfigurableProvider and then return a new StringBuilder or
 * String, often seeded with the next text, so a caller can chain one registration into the next.
 * The rest add key-info converters, evaluate one EC field expression, or put parameter objects
 * into maps.
 */
package org.slf4j.event;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;

import kotlin.ranges.IntRange;

import okio.PriorityQueue;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.math.ec.ECFieldElement;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters;
import org.bouncycastle.pqc.crypto.lms.LMSigParameters$1;
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters;
import org.bouncycastle.pqc.jcajce.provider.mqom.MQOMKeyFactorySpi;
import org.bouncycastle.pqc.jcajce.provider.snova.SnovaKeyFactorySpi;
import org.intellij.markdown.MarkdownElementType;
import org.intellij.markdown.parser.ProductionHolder;
import org.intellij.markdown.parser.sequentialparsers.SequentialParser$Node;

public abstract class Level$EnumUnboxingLocalUtility {
    /**
     * Op 1 records a node for the span from stack.size to the holder's current position, tagged
     * with currentPosition as the element type. Op 2, and any op other than 1 or 3, only checks
     * the element type for null; op 3 throws.
     */
    public static void _dispatch_doAction(int op, PriorityQueue stack, MarkdownElementType currentPosition) {
        if (op == 1) {
            // getClass() serves as a null check: a null element type throws NullPointerException
            // before anything is added.
            currentPosition.getClass();
            // stack.array must hold a ProductionHolder here, or the cast throws
            // ClassCastException.
            ProductionHolder productionHolder = (ProductionHolder) stack.array;
            // With stack.size 4 and holder position 9, the node covers the range 4..9 with step 1.
            productionHolder._production.add(new SequentialParser$Node(new IntRange(stack.size, productionHolder.currentPosition, 1), currentPosition));
        } else if (op == 2) {
            currentPosition.getClass();
        } else {
            currentPosition.getClass();
            if (op == 3) {
                throw new UnsupportedOperationException("Should not be invoked");
            }
        }
    }

    /**
     * Registers name mapped to prefix + suffix, so "A" and "B" give "AB", then starts a fresh
     * builder from next for the following registration.
     */
    public static StringBuilder m(String prefix, String suffix, String name, String next, ConfigurableProvider provider) {
        provider.addAlgorithm(name, prefix + suffix);
        return new StringBuilder(next);
    }

    /**
     * The registered value is everything already in builder plus suffix.
     */
    public static StringBuilder m$1(StringBuilder builder, String suffix, String name, ConfigurableProvider provider, String next) {
        builder.append(suffix);
        provider.addAlgorithm(name, builder.toString());
        return new StringBuilder().append(next);
    }

    /**
     * Codes 1 to 7 name token kinds; any other code, including 0, gives the four-letter text
     * "null", not a null reference.
     */
    public static String stringValueOf(int value) {
        switch (value) {
            case 1:
                return "Doctype";
            case 2:
                return "StartTag";
            case 3:
                return "EndTag";
            case 4:
                return "Comment";
            case 5:
                return "Character";
            case 6:
                return "XmlDecl";
            case 7:
                return "EOF";
            default:
                return "null";
        }
    }

    /**
     * Same scheme: 1 to 3 have names, and anything else gives the text "null".
     */
    public static String stringValueOf$2(int value) {
        return value == 1 ? "BLANK_LINE" : value == 2 ? "BLOCK" : value == 3 ? "IN_LINE" : "null";
    }

    /**
     * Codes 1 to 21 have names; any other code gives the text "null".
     */
    public static String stringValueOf$3(int value) {
        return switch (value) {
            case 1 -> "Alias";
            case 2 -> "Anchor";
            case 3 -> "BlockEnd";
            case 4 -> "BlockEntry";
            case 5 -> "BlockMappingStart";
            case 6 -> "BlockSequenceStart";
            case 7 -> "Directive";
            case 8 -> "DocumentEnd";
            case 9 -> "DocumentStart";
            case 10 -> "FlowEntry";
            case 11 -> "FlowMappingEnd";
            case 12 -> "FlowMappingStart";
            case 13 -> "FlowSequenceEnd";
            case 14 -> "FlowSequenceStart";
            case 15 -> "Key";
            case 16 -> "Scalar";
            case 17 -> "StreamEnd";
            case 18 -> "StreamStart";
            case 19 -> "Tag";
            case 20 -> "Comment";
            case 21 -> "Value";
            default -> "null";
        };
    }

    /**
     * A new SnovaKeyFactorySpi instance is created for each call and bound to oid.
     */
    public static void m$1(BouncyCastleProvider provider, ASN1ObjectIdentifier oid) {
        provider.addKeyInfoConverter(oid, new SnovaKeyFactorySpi());
    }

    /**
     * The returned string is just first + second and does not depend on the registration.
     */
    public static String m_2(String name, String value, String first, String second, ConfigurableProvider provider) {
        provider.addAlgorithm(name, value);
        return first + second;
    }

    /**
     * StringBuilder.append(Object) goes through String.valueOf, so a null spec appends "null".
     */
    public static String m(String text, AlgorithmParameterSpec spec) {
        return new StringBuilder(text).append(spec).toString();
    }

    /**
     * Class.toString adds a "class " or "interface " prefix before the name; a null key throws on
     * getClass().
     */
    public static String m(Key key, StringBuilder builder, String suffix) {
        builder.append(key.getClass());
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * A null exception message is appended as the text "null".
     */
    public static String m(Exception exception, StringBuilder builder) {
        builder.append(exception.getMessage());
        return builder.toString();
    }

    /**
     * Uses the overload that also binds oid to name; the returned builder starts empty.
     */
    public static StringBuilder m(String prefix, String suffix, ConfigurableProvider provider, String name, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(name, oid, prefix + suffix);
        return new StringBuilder();
    }

    /**
     * Whatever builder already held stays in front of first and second in the registered value.
     */
    public static StringBuilder m(StringBuilder builder, String first, String second, ConfigurableProvider provider, String name) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(name, builder.toString());
        return new StringBuilder();
    }

    public static StringBuilder m(StringBuilder builder, String suffix, ConfigurableProvider provider, String name, String next) {
        builder.append(suffix);
        provider.addAlgorithm(name, builder.toString());
        return new StringBuilder(next);
    }

    public static StringBuilder m(StringBuilder builder, String suffix, ConfigurableProvider provider, String name, ASN1ObjectIdentifier oid) {
        builder.append(suffix);
        provider.addAlgorithm(name, oid, builder.toString());
        return new StringBuilder();
    }

    /**
     * The roles are reversed here: builder plus the oid's string form becomes the algorithm name,
     * and value is what it maps to.
     */
    public static StringBuilder m(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String value, String next) {
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), value);
        return new StringBuilder().append(next);
    }

    public static StringBuilder m(ConfigurableProvider provider, String name, ASN1ObjectIdentifier oid, String value, String next) {
        provider.addAlgorithm(name, oid, value);
        return new StringBuilder().append(next);
    }

    /**
     * The result is element² + addend + secondAddend, with squaring done before both additions.
     */
    public static ECFieldElement m(ECFieldElement element, ECFieldElement addend, ECFieldElement secondAddend) {
        return element.square().add(addend).add(secondAddend);
    }

    /**
     * HashMap.put replaces any earlier entry with the same key.
     */
    public static void m(int firstValue, int secondValue, ASN1ObjectIdentifier oid, HashMap map, Integer key) {
        map.put(key, new XMSSMTParameters(firstValue, secondValue, oid));
    }

    /**
     * Same as the builder-returning overload, but nothing is returned.
     */
    public static void m_3(String prefix, String suffix, ConfigurableProvider provider, String name, ASN1ObjectIdentifier oid) {
        provider.addAlgorithm(name, oid, prefix + suffix);
    }

    public static void m_4(StringBuilder builder, String first, String second, ConfigurableProvider provider, String name) {
        builder.append(first);
        builder.append(second);
        provider.addAlgorithm(name, builder.toString());
    }

    public static void m(StringBuilder builder, String suffix, ConfigurableProvider provider, String name) {
        builder.append(suffix);
        provider.addAlgorithm(name, builder.toString());
    }

    /**
     * A new MQOMKeyFactorySpi instance is created for each call and bound to oid.
     */
    public static void m(BouncyCastleProvider provider, ASN1ObjectIdentifier oid) {
        provider.addKeyInfoConverter(oid, new MQOMKeyFactorySpi());
    }

    /**
     * The entry is stored under parameters.type, and the stored value can be a different object
     * from parameters.
     */
    public static void m(LMSigParameters parameters, LMSigParameters$1 map, LMSigParameters value) {
        map.put(parameters.type, value);
    }
}
