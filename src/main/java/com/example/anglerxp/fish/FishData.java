package com.example.anglerxp.fish;

/** One fish species, loaded from the bundled table. */
public record FishData(
        String key,        // stable id
        String name,       // display name from the table
        String rarity,     // rarity name, upper-cased
        int modelDataId,   // custom model data id
        int basePrice      // base price from the table
) {}
