/*
 * Playing-card value made of a Rank and a Suit, with parsing from short text codes. Both parse
 * methods compare case-insensitively against the constant's name or its label. Card.valueOf strips
 * a suit letter or symbol from either end of the text and parses what is left as the rank. The
 * resulting card may lack its rank or its suit.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

public class Card {

    public enum Suit {
        CLUBS("C", "\u2663"),
        HEARTS("H", "\u2665"),
        SPADES("S", "\u2660"),
        DIAMONDS("D", "\u2666");

        private String label;
        private String sign;

        Suit(String label, String sign) {
            this.label = label;
            this.sign = sign;
        }

        public String getLabel() {
            return label;
        }

        public String getSign() {
            return sign;
        }

        /**
         * Gives the lower-case constant name, so a king of hearts prints as "[hearts K]".
         */
        @Override
        public String toString() {
            return name().toLowerCase();
        }

        /**
         * "H", "h" and "Hearts" all give HEARTS. Null, empty or unmatched text gives null. The
         * symbol is not accepted here.
         */
        public static Suit parse(String value) {
            if (value != null && !value.isEmpty()) {
                value = value.toLowerCase();
                for (Suit suit : Suit.values()) {
                    if (value.equals(suit.name().toLowerCase())
                            || value.equals(suit.getLabel().toLowerCase())) {
                        return suit;
                    }
                }
            }
            return null;
        }

        public boolean isRed() {
            return this == HEARTS
                    || this == DIAMONDS;
        }

        public boolean isBlack() {
            return !isRed();
        }
    }

    public enum Rank {
        TWO("2"),
        THREE("3"),
        FOUR("4"),
        FIVE("5"),
        SIX("6"),
        SEVEN("7"),
        EIGHT("8"),
        NINE("9"),
        TEN("10"),
        J("J"),
        Q("Q"),
        K("K"),
        A("A");

        private String label;

        Rank(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return label;
        }

        /**
         * "10" and "ten" both give TEN, and "q" gives Q. "1" matches nothing and gives null.
         */
        public static Rank parse(String value) {
            if (value != null && !value.isEmpty()) {
                value = value.toLowerCase();
                for (Rank rank : Rank.values()) {
                    if (value.equals(rank.name().toLowerCase()) || value.equals(rank.getLabel().toLowerCase())) {
                        return rank;
                    }
                }
            }
            return null;
        }
    }

    private Rank rank;
    private Suit suit;

    public Card() {
    }

    public Card(Rank rank, Suit suit) {
        set(rank, suit);
    }

    protected void set(Rank rank, Suit suit) {
        this.rank = rank;
        this.suit = suit;
    }

    public Rank getRank() {
        return rank;
    }

    public Suit getSuit() {
        return suit;
    }

    @Override
    public String toString() {
        return "[" + suit + " " + rank + "]";
    }

    /**
     * Suits are tried in declaration order, and for each one the letter prefix, symbol prefix,
     * letter suffix and symbol suffix are checked. "h10" loses its leading "h" and "10h" its
     * trailing "h", and both give TEN of HEARTS. "ks" passes clubs and hearts, then ends with "s"
     * and becomes K of SPADES.
     */
    public static Card valueOf(String value) {
        Card card = null;
        if (value != null && !value.isEmpty()) {
            value = value.toLowerCase();
            Card.Suit suit = null;
            for (Card.Suit s : Card.Suit.values()) {
                String label = s.getLabel().toLowerCase();
                if (value.startsWith(label)) {
                    value = value.substring(label.length());
                    suit = s;
                    break;
                } else if (value.startsWith(s.getSign())) {
                    value = value.substring(s.getSign().length());
                    suit = s;
                    break;
                } else if (value.endsWith(label)) {
                    value = value.substring(0, value.length() - label.length());
                    suit = s;
                    break;
                } else if (value.endsWith(s.getSign())) {
                    value = value.substring(0, value.length() - s.getSign().length());
                    suit = s;
                    break;
                }
            }
            Card.Rank rank = Card.Rank.parse(value);
            // A card is returned when at least one part parsed, so "h" gives HEARTS with a null
            // rank. Text that matches neither part gives null.
            if (rank != null || suit != null) {
                card = new Card(rank, suit);
            }
        }
        return card;
    }
}
