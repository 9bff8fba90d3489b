// Stand-in for the B4A DateUtils library module (not served by any registry): the project only declares fields of this type.
package b4a.example;

/**
 * Has no members, unlike the DateUtils module, which provides date helpers such as PeriodBetween.
 */
public class dateutils {
}
