/*
 * Holds one set of body measurements and body-composition results as boxed numbers, read and
 * written through plain getters and setters. It extends BaseBean directly rather than BaseParams,
 * so userId is not filled from the logged-in user and stays null until setUserId is called. No
 * setter checks ranges or keeps related fields consistent, and every getter returns null for a
 * value that was never set.
 */
package com.norvatia.net.params;

import com.norvatia.net.bean.base.BaseBean;

/**
 * Every field is boxed, so an unset value reads as null; unboxing it, as in double w =
 * getBodyWeight(), throws NullPointerException.
 */
public class BodyDataVo extends BaseBean{


    /**
     * 用户ID
     */
    private Integer userId;
    /**
     * 身高/cm
     */
    private Double bodyHeight;

    /**
     * 胸围
     */
    private Double bodyBust;
    /**
     * 腰围
     */
    private Double bodyWaist;
    /**
     * 臀围/cm
     */
    private Double bodyHipline;
    /**
     * 肩宽/cm
     */
    private Double shoulderWidth;

    /**
     * 左臂长/cm
     */
    private Double armLeftLength;

    /**
     * 右臂长/cm
     */
    private Double armRightLength;

    /**
     * 左腿长/cm
     */
    private Double legLeftLength;

    /**
     * 右腿长/cm
     */
    private Double legRightLength;

    /**
     * 体重/千克
     */
    private Double bodyWeight;

    /**
     *  标准体重/千克
     */
    private Double standardWeight;

    /**
     * 目标体重/千克
     */
    private Double targetWeight;

    /**
     * 体重控制/千克
     */
    private Double weightControl;

    /**
     * 体脂/千克
     */
    private Double bodyFat;

    /**
     * 去脂体重/千克
     */
    private Double fatFreeMass;

    /**
     * 脂肪控制/千克
     */
    private Double fatControl;

    /**
     * 身体水分/千克
     */
    private Double bodyWater;

    /**
     * 蛋白质/千克
     */
    private Double protein;

    /**
     * 骨骼/千克
     */
    private Double skeleton;

    /**
     * 肌肉/千克
     */
    private Double muscle;

    /**
     * 骨骼肌/千克
     */
    private Double skeletalMuscle;

    /**
     * 肌肉控制/千克
     */
    private Double muscleControl;

    /**
     * 身体质量指数
     */
    private Double bodyMassIndex;

    /**
     * 肥胖等级
     */
    private Integer obeseGrade;

    /**
     * 体年龄
     */
    private Double bodyAge;

    /**
     * 体脂百分比
     */
    private Double bodyFatRate;

    /**
     * 基础代谢率
     */
    private Double basalMetabolicRate;

    /**
     * 内脏脂肪指数
     */
    private Double visceraFatIndex;

    /**
     * 体型判定
     */
    private Double bodyTypeDetermine;

    /**
     * 营养评估
     */
    private Double nutritionalAssessment;

    /**
     * 健康等级
     */
    private Double healthGrade;

    /**
     * 体细胞内液/千克
     */
    private Double intracellularFluid;

    /**
     * 体细胞外液/千克
     */
    private Double extracellularFluid;

    /**
     * 水肿因子
     */
    private Double oedemaFactor;

    /**
     * 腰臀率
     */
    private Double waistHipRate;

    /**
     * 躯干脂肪量/千克
     */
    private Double trunkFatMass;

    /**
     * 身体水分率/千克
     */
    private Double bodyWaterRate;

    /**
     * 右臂脂肪/千克
     */
    private Double armRightFat;

    /**
     * 左臂脂肪/千克
     */
    private Double armLeftFat;

    /**
     * 右腿脂肪/千克
     */
    private Double legRightFat;

    /**
     * 左腿脂肪/千克
     */
    private Double legLeftFat;

    /**
     * 右臂水分/千克
     */
    private Double armRightWater;

    /**
     * 左臂水分/千克
     */
    private Double armLeftWater;

    /**
     * 右腿水分/千克
     */
    private Double legRightWater;

    /**
     * 左腿水分/千克
     */
    private Double legLeftWater;

    /**
     * 躯干水分/千克
     */
    private Double trunkWater;

    /**
     * 体重判定，0：未达标 1：已达标 2：超过目标
     */
    private Integer bodyWeightDetermine;

    /**
     * 体脂百分比判定
     */
    private Integer percentageBodyFatDetermine;

    /**
     * 腰臀率判定
     */
    private Integer waistHipRateDetermine;

    /**
     * 蛋白质判定
     */
    private Integer proteinDetermine;

    /**
     * 骨骼判定
     */
    private Integer skeletonDetermine;

    /**
     * 无机盐判定
     */
    private Integer inorganicSaltDetermine;

    /**
     * 形体类型
     */
    private Integer msBodyType;

    /**
     * 体形
     */
    private Integer msBodyShape;

    /**
     * 腰臀比
     */
    private Double msWaistHipRate;

    /**
     * This userId is an Integer, unlike the String userId of BaseParams, and it is null until set.
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     * Accepts null, which clears the id.
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getBodyHeight() {
        return bodyHeight;
    }

    /**
     * Does not update bodyMassIndex, which is stored separately, so after setBodyHeight(170.0) the
     * old index stays.
     */
    public void setBodyHeight(Double bodyHeight) {
        this.bodyHeight = bodyHeight;
    }

    /**
     * Null until set, so an empty record gives null rather than 0.
     */
    public Double getBodyBust() {
        return bodyBust;
    }

    public void setBodyBust(Double bodyBust) {
        this.bodyBust = bodyBust;
    }

    public Double getBodyWaist() {
        return bodyWaist;
    }

    /**
     * Leaves waistHipRate and msWaistHipRate unchanged; each of those must be set on its own.
     */
    public void setBodyWaist(Double bodyWaist) {
        this.bodyWaist = bodyWaist;
    }

    public Double getBodyHipline() {
        return bodyHipline;
    }

    /**
     * Independent of waistHipRate: with a waist of 80 and a hip of 100, nothing here stores 0.8.
     */
    public void setBodyHipline(Double bodyHipline) {
        this.bodyHipline = bodyHipline;
    }

    public Double getShoulderWidth() {
        return shoulderWidth;
    }

    public void setShoulderWidth(Double shoulderWidth) {
        this.shoulderWidth = shoulderWidth;
    }

    public Double getArmLeftLength() {
        return armLeftLength;
    }

    /**
     * Left and right arm lengths are separate fields, and nothing checks that they are alike.
     */
    public void setArmLeftLength(Double armLeftLength) {
        this.armLeftLength = armLeftLength;
    }

    public Double getArmRightLength() {
        return armRightLength;
    }

    public void setArmRightLength(Double armRightLength) {
        this.armRightLength = armRightLength;
    }

    public Double getLegLeftLength() {
        return legLeftLength;
    }

    /**
     * Leg lengths work the same way: each side is stored on its own.
     */
    public void setLegLeftLength(Double legLeftLength) {
        this.legLeftLength = legLeftLength;
    }

    public Double getLegRightLength() {
        return legRightLength;
    }

    public void setLegRightLength(Double legRightLength) {
        this.legRightLength = legRightLength;
    }

    /**
     * Returns null when unset, so compare it with targetWeight only after a null check.
     */
    public Double getBodyWeight() {
        return bodyWeight;
    }

    /**
     * Does not recompute standardWeight, weightControl, bodyMassIndex or bodyWeightDetermine; each
     * has its own setter.
     */
    public void setBodyWeight(Double bodyWeight) {
        this.bodyWeight = bodyWeight;
    }

    public Double getStandardWeight() {
        return standardWeight;
    }

    public void setStandardWeight(Double standardWeight) {
        this.standardWeight = standardWeight;
    }

    public Double getTargetWeight() {
        return targetWeight;
    }

    /**
     * Stored as given, with no check against bodyWeight or standardWeight.
     */
    public void setTargetWeight(Double targetWeight) {
        this.targetWeight = targetWeight;
    }

    /**
     * Only a stored value: weight 70 and target 65 do not turn into 5 here unless a caller sets
     * it.
     */
    public Double getWeightControl() {
        return weightControl;
    }

    public void setWeightControl(Double weightControl) {
        this.weightControl = weightControl;
    }

    public Double getBodyFat() {
        return bodyFat;
    }

    /**
     * fatFreeMass is not derived from this value; with weight 70 and fat 14, it is not set to 56
     * here.
     */
    public void setBodyFat(Double bodyFat) {
        this.bodyFat = bodyFat;
    }

    public Double getFatFreeMass() {
        return fatFreeMass;
    }

    /**
     * Set separately from bodyWeight and bodyFat, so the three can disagree.
     */
    public void setFatFreeMass(Double fatFreeMass) {
        this.fatFreeMass = fatFreeMass;
    }

    public Double getFatControl() {
        return fatControl;
    }

    public void setFatControl(Double fatControl) {
        this.fatControl = fatControl;
    }

    public Double getBodyWater() {
        return bodyWater;
    }

    /**
     * bodyWaterRate and the limb and trunk water values do not change when this total is set.
     */
    public void setBodyWater(Double bodyWater) {
        this.bodyWater = bodyWater;
    }

    public Double getProtein() {
        return protein;
    }

    /**
     * No range check, so a negative or zero amount is stored as given.
     */
    public void setProtein(Double protein) {
        this.protein = protein;
    }

    public Double getSkeleton() {
        return skeleton;
    }

    public void setSkeleton(Double skeleton) {
        this.skeleton = skeleton;
    }

    public Double getMuscle() {
        return muscle;
    }

    /**
     * muscle and skeletalMuscle are two separate fields; setting one leaves the other unchanged.
     */
    public void setMuscle(Double muscle) {
        this.muscle = muscle;
    }

    public Double getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(Double skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public Double getMuscleControl() {
        return muscleControl;
    }

    public void setMuscleControl(Double muscleControl) {
        this.muscleControl = muscleControl;
    }

    /**
     * This class never computes BMI from bodyHeight and bodyWeight; for 65 kg at 170 cm to read
     * about 22.5, a caller must set it.
     */
    public Double getBodyMassIndex() {
        return bodyMassIndex;
    }

    public void setBodyMassIndex(Double bodyMassIndex) {
        this.bodyMassIndex = bodyMassIndex;
    }

    /**
     * An Integer grade, unlike most of the metrics here, which are Double.
     */
    public Integer getObeseGrade() {
        return obeseGrade;
    }

    /**
     * No range check: any Integer, including null, is stored.
     */
    public void setObeseGrade(Integer obeseGrade) {
        this.obeseGrade = obeseGrade;
    }

    /**
     * Held as Double, so an age may carry a fraction.
     */
    public Double getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(Double bodyAge) {
        this.bodyAge = bodyAge;
    }

    /**
     * Separate from bodyFat, and nothing here keeps the rate and the mass consistent.
     */
    public Double getBodyFatRate() {
        return bodyFatRate;
    }

    public void setBodyFatRate(Double bodyFatRate) {
        this.bodyFatRate = bodyFatRate;
    }

    public Double getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    /**
     * Stored as given, with no link to bodyWeight or bodyAge.
     */
    public void setBasalMetabolicRate(Double basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public Double getVisceraFatIndex() {
        return visceraFatIndex;
    }

    public void setVisceraFatIndex(Double visceraFatIndex) {
        this.visceraFatIndex = visceraFatIndex;
    }

    /**
     * Double, while the other determine fields are Integer, so callers comparing codes must handle
     * the difference in type.
     */
    public Double getBodyTypeDetermine() {
        return bodyTypeDetermine;
    }

    public void setBodyTypeDetermine(Double bodyTypeDetermine) {
        this.bodyTypeDetermine = bodyTypeDetermine;
    }

    public Double getNutritionalAssessment() {
        return nutritionalAssessment;
    }

    /**
     * Plain Double with no scale defined in this class; the value passes through unchanged.
     */
    public void setNutritionalAssessment(Double nutritionalAssessment) {
        this.nutritionalAssessment = nutritionalAssessment;
    }

    public Double getHealthGrade() {
        return healthGrade;
    }

    public void setHealthGrade(Double healthGrade) {
        this.healthGrade = healthGrade;
    }

    public Double getIntracellularFluid() {
        return intracellularFluid;
    }

    /**
     * Not added into bodyWater; the two fluid values and the total are each set separately.
     */
    public void setIntracellularFluid(Double intracellularFluid) {
        this.intracellularFluid = intracellularFluid;
    }

    public Double getExtracellularFluid() {
        return extracellularFluid;
    }

    /**
     * Independent of intracellularFluid, with no check that the two sum to bodyWater.
     */
    public void setExtracellularFluid(Double extracellularFluid) {
        this.extracellularFluid = extracellularFluid;
    }

    public Double getOedemaFactor() {
        return oedemaFactor;
    }

    /**
     * Stored as given; it is not derived here from the two fluid values.
     */
    public void setOedemaFactor(Double oedemaFactor) {
        this.oedemaFactor = oedemaFactor;
    }

    /**
     * One of two waist-hip fields; msWaistHipRate is kept apart and may differ.
     */
    public Double getWaistHipRate() {
        return waistHipRate;
    }

    public void setWaistHipRate(Double waistHipRate) {
        this.waistHipRate = waistHipRate;
    }

    public Double getTrunkFatMass() {
        return trunkFatMass;
    }

    /**
     * Trunk and limb fat values are not added into bodyFat by this class.
     */
    public void setTrunkFatMass(Double trunkFatMass) {
        this.trunkFatMass = trunkFatMass;
    }

    public Double getBodyWaterRate() {
        return bodyWaterRate;
    }

    /**
     * Separate from bodyWater; it is not derived here from bodyWater and bodyWeight.
     */
    public void setBodyWaterRate(Double bodyWaterRate) {
        this.bodyWaterRate = bodyWaterRate;
    }

    public Double getArmRightFat() {
        return armRightFat;
    }

    /**
     * Each side has its own field, so a left value passed to a right-side setter goes unnoticed.
     */
    public void setArmRightFat(Double armRightFat) {
        this.armRightFat = armRightFat;
    }

    public Double getArmLeftFat() {
        return armLeftFat;
    }

    public void setArmLeftFat(Double armLeftFat) {
        this.armLeftFat = armLeftFat;
    }

    public Double getLegRightFat() {
        return legRightFat;
    }

    /**
     * Same per-side storage as the arm fat fields, with no total kept.
     */
    public void setLegRightFat(Double legRightFat) {
        this.legRightFat = legRightFat;
    }

    public Double getLegLeftFat() {
        return legLeftFat;
    }

    public void setLegLeftFat(Double legLeftFat) {
        this.legLeftFat = legLeftFat;
    }

    public Double getArmRightWater() {
        return armRightWater;
    }

    /**
     * Limb water values are independent of each other and of bodyWater.
     */
    public void setArmRightWater(Double armRightWater) {
        this.armRightWater = armRightWater;
    }

    public Double getArmLeftWater() {
        return armLeftWater;
    }

    public void setArmLeftWater(Double armLeftWater) {
        this.armLeftWater = armLeftWater;
    }

    public Double getLegRightWater() {
        return legRightWater;
    }

    public void setLegRightWater(Double legRightWater) {
        this.legRightWater = legRightWater;
    }

    public Double getLegLeftWater() {
        return legLeftWater;
    }

    public void setLegLeftWater(Double legLeftWater) {
        this.legLeftWater = legLeftWater;
    }

    public Double getTrunkWater() {
        return trunkWater;
    }

    /**
     * Trunk and limb water values are not added into bodyWater here.
     */
    public void setTrunkWater(Double trunkWater) {
        this.trunkWater = trunkWater;
    }

    /**
     * Null until set, so a caller that switches on 0, 1 or 2 must check for null first.
     */
    public Integer getBodyWeightDetermine() {
        return bodyWeightDetermine;
    }

    /**
     * Stores any Integer; a value outside 0 to 2, such as 3, is kept as given.
     */
    public void setBodyWeightDetermine(Integer bodyWeightDetermine) {
        this.bodyWeightDetermine = bodyWeightDetermine;
    }

    public Integer getPercentageBodyFatDetermine() {
        return percentageBodyFatDetermine;
    }

    /**
     * This class defines no codes for this determine field, so values pass through unchanged.
     */
    public void setPercentageBodyFatDetermine(Integer percentageBodyFatDetermine) {
        this.percentageBodyFatDetermine = percentageBodyFatDetermine;
    }

    public Integer getWaistHipRateDetermine() {
        return waistHipRateDetermine;
    }

    public void setWaistHipRateDetermine(Integer waistHipRateDetermine) {
        this.waistHipRateDetermine = waistHipRateDetermine;
    }

    public Integer getProteinDetermine() {
        return proteinDetermine;
    }

    /**
     * Independent of protein; setting the amount does not update this result.
     */
    public void setProteinDetermine(Integer proteinDetermine) {
        this.proteinDetermine = proteinDetermine;
    }

    public Integer getSkeletonDetermine() {
        return skeletonDetermine;
    }

    /**
     * Independent of skeleton; setting the amount does not update this result.
     */
    public void setSkeletonDetermine(Integer skeletonDetermine) {
        this.skeletonDetermine = skeletonDetermine;
    }

    public Integer getInorganicSaltDetermine() {
        return inorganicSaltDetermine;
    }

    public void setInorganicSaltDetermine(Integer inorganicSaltDetermine) {
        this.inorganicSaltDetermine = inorganicSaltDetermine;
    }

    public Integer getMsBodyType() {
        return msBodyType;
    }

    /**
     * msBodyType and msBodyShape are plain Integer values with no range check.
     */
    public void setMsBodyType(Integer msBodyType) {
        this.msBodyType = msBodyType;
    }

    public Integer getMsBodyShape() {
        return msBodyShape;
    }

    public void setMsBodyShape(Integer msBodyShape) {
        this.msBodyShape = msBodyShape;
    }

    /**
     * Kept apart from waistHipRate; setting one never changes the other.
     */
    public Double getMsWaistHipRate() {
        return msWaistHipRate;
    }

    /**
     * Accepts null, which clears the value.
     */
    public void setMsWaistHipRate(Double msWaistHipRate) {
        this.msWaistHipRate = msWaistHipRate;
    }
}
