package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.controls.ImageRegion;

/**
 * Sprite card representation
 */
public class ImageCard extends ImageRegion {
  public static final String SLICE_PREFIX = "card.";
  public static final String BACK_SLICE = SLICE_PREFIX + "back";

  /**
   * The front slice is resolved per card as "card.<suit in lower case>.<rank>".
   */
  protected Slice frontSlice, backSlice;
  private boolean opened;
  private Card card;

  public ImageCard() {
    backSlice = Resources.slice(BACK_SLICE);
  }

  /**
   * Creates card on back side with specified rank and suit
   * @param rank Card rank
   * @param suit Card suit
   */
  public ImageCard(Card.Rank rank, Card.Suit suit) {
    // This constructor leaves the back slice unset; setCard loads it lazily.
    setCard(new Card(rank, suit));
  }

  @Override
  public void setup(JMObject<JMNode> cfg) {
    super.setup(cfg);
    // Defaults to closed, showing the back side.
    opened = cfg.getBoolean("opened", false);
    if(cfg.contains("rank") || cfg.contains("suit")) {
      String rank = cfg.getString("rank");
      String suit = cfg.getString("suit");
      setCard(new Card(
        rank == null? getRank() : Card.Rank.parse(rank),
        suit == null? getSuit() : Card.Suit.parse(suit)
      ));
    } else {
      update();
    }
  }

  /**
   * Set bound card
   * @param card Card
   */
  public void setCard(Card card) {
    this.card = card;

    if(backSlice == null) {
      backSlice = Resources.slice(BACK_SLICE);
    }
    if(getRank() != null && getSuit() != null) {
      // For example, if the suit's name() is HEARTS, the slice key is "card.hearts." followed by
      // the rank's string form.
      frontSlice = Resources.slice(SLICE_PREFIX + getSuit().name().toLowerCase() + "." + getRank());
    } else {
      // Without both a rank and a suit, an opened card has no front slice.
      frontSlice = null;
    }
    update();
  }

  /**
   * Get bound card
   * @return Card that associated with this sprite card
   */
  public Card getCard() {
    return card;
  }

  /**
   * Access bound card rank
   * @return Card rank or null if no card represented
   */
  public Card.Rank getRank() {
    return card == null? null : card.getRank();
  }

  /**
   * Access bound card suit
   * @return Card suit or null if no card represented
   */
  public Card.Suit getSuit() {
    return card == null? null : card.getSuit();
  }

  /**
   * Check whether card is opened (its front side is shown)
   * @return true if the card is opened
   */
  public boolean isOpen() {
    return opened;
  }

  /**
   * Sets whether card is opened (its front side is shown)
   * @param opened true for opening and false for closing the card
   */
  public void setOpen(boolean opened) {
    this.opened = opened;
    update();
  }

  /**
   * Turns the card upside-down
   */
  public void flip() {
    setOpen(!opened);
  }

  protected void update() {
    setSlice(opened? frontSlice : backSlice, true);
  }

  @Override
  public String toString() {
    return card == null? "[null]" : card.toString();
  }
}
