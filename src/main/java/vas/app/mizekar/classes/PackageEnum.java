/*
 * Three package kinds, each tied to a fixed integer code stored in value.
 */
package vas.app.mizekar.classes;

public enum PackageEnum {
    Raygan(3388),
    Paye(3389),
    Vije(3390);

    public int value;


    PackageEnum(int i) {
        value = i;
    }
}
