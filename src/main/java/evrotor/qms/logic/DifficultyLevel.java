/*
 * Three difficulty levels, declared from BEGINNER to EXPERT with ordinals 0 to 2.
 */
package evrotor.qms.logic;

public enum DifficultyLevel {
    BEGINNER, INTERMEDIATE, EXPERT;
}
